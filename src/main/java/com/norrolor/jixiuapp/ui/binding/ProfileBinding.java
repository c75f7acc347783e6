/*
 * Holds typed references to the profile screen's views: the gold and contribution fields, avatar,
 * name, post, following and follower counts, a red-dot indicator, and the game, order,
 * offline-video, favourite and settings rows. There are no bound variables or expressions. The
 * dirty-flag methods therefore only schedule and clear an empty bind pass, and the calling code
 * fills the views through the public fields.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jixiuapp.android.app.R;

public final class ProfileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view except the root is found by id. The values 1 to 16 are their slots in the array
     * from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView fansCount;
    public final TextView followCount;
    public final LinearLayout follower;
    public final ImageView followerRedDot;
    public final LinearLayout following;
    public final TextView gold;
    public final TextView gongxian;
    /**
     * Starts at -1, so hasPendingBindings reports true until the first pass clears it.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RelativeLayout myFavourite;
    public final RelativeLayout myGame;
    public final RelativeLayout myOrder;
    public final LinearLayout myPost;
    public final TextView myPostCount;
    public final TextView name;
    public final RelativeLayout offlineVideo;
    public final ImageView profilePhoto;
    public final RelativeLayout setting;

    static {
        sViewsWithIds.put(R.id.gold, 1);
        sViewsWithIds.put(R.id.profile_photo, 2);
        sViewsWithIds.put(R.id.gongxian, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.my_post, 5);
        sViewsWithIds.put(R.id.my_post_count, 6);
        sViewsWithIds.put(R.id.following, 7);
        sViewsWithIds.put(R.id.follow_count, 8);
        sViewsWithIds.put(R.id.follower, 9);
        sViewsWithIds.put(R.id.fans_count, 10);
        sViewsWithIds.put(R.id.follower_red_dot, 11);
        sViewsWithIds.put(R.id.my_game, 12);
        sViewsWithIds.put(R.id.my_order, 13);
        sViewsWithIds.put(R.id.offline_video, 14);
        sViewsWithIds.put(R.id.my_favourite, 15);
        sViewsWithIds.put(R.id.setting, 16);
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        // The final 0 reserves no observable slots, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        // Seventeen slots cover the root at 0 plus the sixteen id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.fansCount = (TextView) bindings[10];
        this.followCount = (TextView) bindings[8];
        this.follower = (LinearLayout) bindings[9];
        this.followerRedDot = (ImageView) bindings[11];
        this.following = (LinearLayout) bindings[7];
        this.gold = (TextView) bindings[1];
        this.gongxian = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root carries a marker tag to clear; the rest were located by id.
        this.rootLayout.setTag(null);
        this.myFavourite = (RelativeLayout) bindings[15];
        this.myGame = (RelativeLayout) bindings[12];
        this.myOrder = (RelativeLayout) bindings[13];
        this.myPost = (LinearLayout) bindings[5];
        this.myPostCount = (TextView) bindings[6];
        this.name = (TextView) bindings[4];
        this.offlineVideo = (RelativeLayout) bindings[14];
        this.profilePhoto = (ImageView) bindings[2];
        this.setting = (RelativeLayout) bindings[16];
        setRootTag(root);
        // The first pass only resets mDirtyFlags to 0, because no view depends on a bound value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the one pass has nothing to recompute.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected and the caller can tell
        // nothing was set.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notice can ever lead to a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clearing the flags is the whole bind. Calling this drives hasPendingBindings back to
        // false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot, DataBindingUtil inflates fragment_profile and returns
        // this binding type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag in bind before building the binding.
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }

    public static ProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other root tag, including null, raises a RuntimeException that shows the actual tag.
        if ("layout/fragment_profile_0".equals(view.getTag())) {
            return new ProfileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

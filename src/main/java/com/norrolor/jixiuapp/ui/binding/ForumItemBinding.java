/*
 * Exposes the sixteen views of the view_forum_item layout as fields. These are the root linear
 * layout; the profile image, name, date and pin icon; the details text; a photo list layout with
 * three photo images and a more-photos text; a video frame with a thumbnail and play icon; the
 * group name; and the comment text. No model is bound, so the variable, change and execute methods
 * only keep the dirty flag in order. Instances come from the static inflate and bind helpers,
 * which check the root tag before constructing.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app.R;

public final class ForumItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every id here comes from the imported app R class and is mapped to indexes 1 to 15 of the
     * array that mapBindings builds.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.profile_img, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.pin_icon, 4);
        sViewsWithIds.put(R.id.details, 5);
        sViewsWithIds.put(R.id.ll_photo_list, 6);
        sViewsWithIds.put(R.id.photo_1, 7);
        sViewsWithIds.put(R.id.photo_2, 8);
        sViewsWithIds.put(R.id.photo_3, 9);
        sViewsWithIds.put(R.id.more_photo, 10);
        sViewsWithIds.put(R.id.fl_video, 11);
        sViewsWithIds.put(R.id.video_thumbnail, 12);
        sViewsWithIds.put(R.id.play_ic, 13);
        sViewsWithIds.put(R.id.group_name, 14);
        sViewsWithIds.put(R.id.comment, 15);
    }
    // views
    public final android.widget.TextView comment;
    public final android.widget.TextView date;
    public final android.widget.TextView details;
    public final android.widget.FrameLayout flVideo;
    public final android.widget.TextView groupName;
    public final android.widget.LinearLayout llPhotoList;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView morePhoto;
    public final android.widget.TextView name;
    public final android.widget.ImageView photo1;
    public final android.widget.ImageView photo2;
    public final android.widget.ImageView photo3;
    public final android.widget.ImageView pinIcon;
    public final android.widget.ImageView playIc;
    public final android.widget.ImageView profileImg;
    public final android.widget.ImageView videoThumbnail;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ForumItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        // Sixteen slots: index 0 is the root, and indexes 1 to 15 follow the table above. For
        // example, photo_2 maps to 8, the index used for photo2 below.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.comment = (android.widget.TextView) bindings[15];
        this.date = (android.widget.TextView) bindings[3];
        this.details = (android.widget.TextView) bindings[5];
        this.flVideo = (android.widget.FrameLayout) bindings[11];
        this.groupName = (android.widget.TextView) bindings[14];
        this.llPhotoList = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; its children were resolved by id.
        this.rootLayout.setTag(null);
        this.morePhoto = (android.widget.TextView) bindings[10];
        this.name = (android.widget.TextView) bindings[2];
        this.photo1 = (android.widget.ImageView) bindings[7];
        this.photo2 = (android.widget.ImageView) bindings[8];
        this.photo3 = (android.widget.ImageView) bindings[9];
        this.pinIcon = (android.widget.ImageView) bindings[4];
        this.playIc = (android.widget.ImageView) bindings[13];
        this.profileImg = (android.widget.ImageView) bindings[1];
        this.videoThumbnail = (android.widget.ImageView) bindings[12];
        setRootTag(root);
        // Requests one rebind pass, which for this binding only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to tell apart.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads consistently under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id because there is nothing to set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, so hasPendingBindings turns false after this
            // runs.
            mDirtyFlags = 0;
        }
    }


    public static ForumItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForumItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates view_forum_item through DataBindingUtil and attaches it to root when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ForumItemBinding>inflate(inflater, R.layout.view_forum_item, root, attachToRoot, bindingComponent);
    }
    public static ForumItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForumItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout detached, then applies the same tag check as bind.
        return com.norrolor.jixiuapp.ui.binding.ForumItemBinding.bind(inflater.inflate(R.layout.view_forum_item, null, false), bindingComponent);
    }
    public static ForumItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForumItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view that carries the view_forum_item root tag passes; anything else throws a
        // RuntimeException that shows the tag it had.
        if (!"layout/view_forum_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumItemBinding(bindingComponent, view);
    }
}

/*
 * Wraps the fragment_home layout so callers get its seventeen id-bearing views as typed fields
 * instead of looking each one up by id. The static table gives each view id a slot. The
 * constructor has mapBindings fill an array by those slots and copies each slot into a field, and
 * the inflate and bind factories are the only ways in that reach the constructor. The layout has
 * no binding variables or observed fields, so the rebind cycle only moves mDirtyFlags between
 * pending and clear and never writes to a view.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norrolor.jixiuapp.ui.widget.SquareWidthImageView;
import com.jixiuapp.android.app.R;

public final class HomeFragmentBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is reserved for the
     * root view, so the ids take slots 1 to 17 and the array needs 18 entries. Adding a view means
     * a new entry here, a larger size in the constructor and a matching cast there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.notification_layout, 1);
        sViewsWithIds.put(R.id.notification, 2);
        sViewsWithIds.put(R.id.next_announcement, 3);
        sViewsWithIds.put(R.id.mid_layout, 4);
        sViewsWithIds.put(R.id.squareImageView, 5);
        sViewsWithIds.put(R.id.album_logo, 6);
        sViewsWithIds.put(R.id.loading_bar, 7);
        sViewsWithIds.put(R.id.next_album_logo, 8);
        sViewsWithIds.put(R.id.like, 9);
        sViewsWithIds.put(R.id.comment, 10);
        sViewsWithIds.put(R.id.share, 11);
        sViewsWithIds.put(R.id.music, 12);
        sViewsWithIds.put(R.id.music_unread_dot, 13);
        sViewsWithIds.put(R.id.seekbar_layout, 14);
        sViewsWithIds.put(R.id.running_time, 15);
        sViewsWithIds.put(R.id.audio_seekbar, 16);
        sViewsWithIds.put(R.id.total_time, 17);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    public final SquareWidthImageView albumLogo;
    public final SeekBar audioSeekbar;
    public final ImageView comment;
    public final ToggleButton like;
    public final ProgressBar loadingBar;
    /**
     * Root view taken from slot 0; it is private, so outside code reaches it through getRoot().
     */
    private final FrameLayout rootContainer;
    public final LinearLayout midLayout;
    public final ImageView music;
    public final ImageView musicUnreadDot;
    public final SquareWidthImageView nextAlbumLogo;
    public final ImageView nextAnnouncement;
    public final TextView notification;
    public final LinearLayout notificationLayout;
    public final TextView runningTime;
    public final LinearLayout seekbarLayout;
    public final ImageView share;
    public final SquareWidthImageView squareImageView;
    public final TextView totalTime;

    /**
     * Expects root to still carry the "layout/fragment_home_0" tag that bind() checks. The 0
     * passed to super means no observable fields are tracked.
     */
    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and returns an 18-slot array indexed by sViewsWithIds.
        // For example, the view with id audio_seekbar lands in slot 16 and becomes audioSeekbar
        // below. A cast throws ClassCastException if the layout puts an id on a view of another
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.albumLogo = (com.norrolor.jixiuapp.ui.widget.SquareWidthImageView) bindings[6];
        this.audioSeekbar = (android.widget.SeekBar) bindings[16];
        this.comment = (android.widget.ImageView) bindings[10];
        this.like = (android.widget.ToggleButton) bindings[9];
        this.loadingBar = (android.widget.ProgressBar) bindings[7];
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag after it has been read, so a second bind() on this same view fails
        // the tag check instead of wrapping the view twice.
        this.rootContainer.setTag(null);
        this.midLayout = (android.widget.LinearLayout) bindings[4];
        this.music = (android.widget.ImageView) bindings[12];
        this.musicUnreadDot = (android.widget.ImageView) bindings[13];
        this.nextAlbumLogo = (com.norrolor.jixiuapp.ui.widget.SquareWidthImageView) bindings[8];
        this.nextAnnouncement = (android.widget.ImageView) bindings[3];
        this.notification = (android.widget.TextView) bindings[2];
        this.notificationLayout = (android.widget.LinearLayout) bindings[1];
        this.runningTime = (android.widget.TextView) bindings[15];
        this.seekbarLayout = (android.widget.LinearLayout) bindings[14];
        this.share = (android.widget.ImageView) bindings[11];
        this.squareImageView = (com.norrolor.jixiuapp.ui.widget.SquareWidthImageView) bindings[5];
        this.totalTime = (android.widget.TextView) bindings[17];
        // Attaches this binding to the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings clears under the same lock, possibly
        // from another call path.
        synchronized(this) {
                // Any non-zero value counts as pending; one bit is enough because there are no
                // variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction (-1L) and after invalidateAll (0x1L) until
            // executeBindings writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is rejected with false.
        switch(variableId) {
        default:return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        switch (localFieldId) {
        case 0:
            return false;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot has the same meaning as in
     * LayoutInflater.
     */
    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for this layout id and returns it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    public static HomeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params are not applied, then goes
        // through bind() and its tag check.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    public static HomeFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one already bound whose tag was cleared to null, fails
        // here. The message shows the tag that was found.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFragmentBinding(bindingComponent, view);
    }
}

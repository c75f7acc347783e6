/*
 * Binds a WallPostViewModel to the audio post layout. setFeed stores the model and registers it
 * for change events, onFieldChange marks the binding dirty when the model reports a change, and
 * executeBindings copies the creator image URL and two visibility values into the album photo and
 * the container. Pending work lives in the mDirtyFlags bitmask: bit 0x1 means a new or changed
 * feed and bit 0x2 means a full invalidation. The mask is copied and cleared under this object's
 * lock before any view is touched. The static inflate and bind factories build an instance only
 * for a root view carrying this layout's tag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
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

import com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel;
import com.norrolor.jixiuapp.ui.widget.SquareHeightImageView;
import com.norrolor.jixiuapp.util.CustomBindingAdapter;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class AudioPostBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 2 to 9 are looked up by id, while
     * slots 0 and 1 hold the views that receive bound values and are found through their tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SquareHeightImageView albumPhoto;
    public final ImageView audioPauseBtn;
    public final SeekBar audioSeekbar;
    public final LinearLayout container;
    public final ProgressBar loadingProgressBar;
    public final ToggleButton playButton;
    public final FrameLayout playPauseLayout;
    public final TextView runTime;
    public final FrameLayout seekbarLayout;
    public final TextView totalTime;

    static {
        sViewsWithIds.put(R.id.play_pause_layout, 2);
        sViewsWithIds.put(R.id.play_button, 3);
        sViewsWithIds.put(R.id.loading_progressBar, 4);
        sViewsWithIds.put(R.id.audio_pause_btn, 5);
        sViewsWithIds.put(R.id.seekbar_layout, 6);
        sViewsWithIds.put(R.id.audio_seekbar, 7);
        sViewsWithIds.put(R.id.run_time, 8);
        sViewsWithIds.put(R.id.total_time, 9);
    }
    private WallPostViewModel feed;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AudioPostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 10 is the size of the slot array. Each field below casts one slot, so a slot number here
        // must agree with the id table above and with the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.albumPhoto = (SquareHeightImageView) bindings[1];
        // Only the two tag-located views, albumPhoto and container, have their tags set to null;
        // the id-located views keep theirs.
        this.albumPhoto.setTag(null);
        this.audioPauseBtn = (ImageView) bindings[5];
        this.audioSeekbar = (SeekBar) bindings[7];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.loadingProgressBar = (ProgressBar) bindings[4];
        this.playButton = (ToggleButton) bindings[3];
        this.playPauseLayout = (FrameLayout) bindings[2];
        this.runTime = (TextView) bindings[8];
        this.seekbarLayout = (FrameLayout) bindings[6];
        this.totalTime = (TextView) bindings[9];
        setRootTag(root);
        // Schedules a first pass so the views get their default values even before any feed is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because executeBindings treats either low bit as a full
                // rebind, so 0x2 alone is enough.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Variable id 4 is the only one this binding accepts; any other id returns false so
            // the caller knows it was not handled.
            case 4 :
                setFeed((WallPostViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    public void setFeed(WallPostViewModel feed) {
        // Registers the model in observer slot 0 (the constructor declared one slot), so its
        // change events come back through onFieldChange with localFieldId 0.
        updateRegistration(0, feed);
        this.feed = feed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners that variable 4 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public WallPostViewModel getFeed() {
        return this.feed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeed(fieldId);
        }
        return false;
    }
    private boolean onChangeFeed(int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the feed dirty; any other property id returns false and
            // triggers no rebind.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String feedAudioCreatorImage = null;
        int feedAudioLayoutVisibility = View.VISIBLE;
        int feedAudioCreatorImgVisibility = View.VISIBLE;
        synchronized(this) {
            // Copies the mask and clears it under the lock, so a change that arrives while the
            // views are being updated sets a fresh bit and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WallPostViewModel feed = this.feed;

        // Mask 0x3 tests both bits. After setFeed dirtyFlags is 0x1 and after invalidateAll it is
        // 0x2; either gives a nonzero result and a full read of the model.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null feed the locals keep their defaults: both visibilities stay
                // View.VISIBLE, and the image URL is passed as null.
                if (feed != null) {
                    // read feed.AudioCreatorImage
                    feedAudioCreatorImage = feed.getAudioCreatorImage();
                    // read feed.AudioLayoutVisibility
                    feedAudioLayoutVisibility = feed.getAudioLayoutVisibility();
                    // read feed.AudioCreatorImgVisibility
                    feedAudioCreatorImgVisibility = feed.getAudioCreatorImgVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.albumPhoto.setVisibility(feedAudioCreatorImgVisibility);
            // Passes the URL together with the user_icon drawable; what is actually shown is
            // decided inside CustomBindingAdapter.loadImage.
            CustomBindingAdapter.loadImage(this.albumPhoto, feedAudioCreatorImage, DynamicUtil.getDrawableFromResource(this.albumPhoto, R.drawable.user_icon));
            this.container.setVisibility(feedAudioLayoutVisibility);
        }
    }
    public static AudioPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AudioPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and builds the binding,
        // attaching it to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_audio_post, root, attachToRoot, bindingComponent);
    }
    public static AudioPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AudioPostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root tag.
        return bind(inflater.inflate(R.layout.layout_audio_post, null, false), bindingComponent);
    }
    public static AudioPostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AudioPostBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // throws a RuntimeException.
        if (!"layout/layout_audio_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioPostBinding(bindingComponent, view);
    }
}

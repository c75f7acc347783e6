/*
 * Binds one post of layout_wall_post to a WallPostViewModel held in feed. setFeed and whole-object
 * notifications from the observed model set dirty bit 0x1, and invalidateAll sets 0x2. When either
 * bit is present, executeBindings reads ten values from the model and writes the title, date,
 * counts, visibilities and two images into eight views. The audio controls, the seek bar, the time
 * labels and the like views are reached only through id-mapped fields and are not touched by
 * executeBindings.
 */
package com.norrolor.jixiuapp.ui.binding;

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
import com.norrolor.jixiuapp.ui.widget.LikeView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import it.sephiroth.android.library.widget.HListView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

public final class WallPostBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views take slots 9 to 17. Slots 1 to 8 hold views that mapBindings finds without
     * an id, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.play_pause_layout, 9);
        sViewsWithIds.put(R.id.play_button, 10);
        sViewsWithIds.put(R.id.loading_progressBar, 11);
        sViewsWithIds.put(R.id.seekbar_layout, 12);
        sViewsWithIds.put(R.id.audio_seekbar, 13);
        sViewsWithIds.put(R.id.run_time, 14);
        sViewsWithIds.put(R.id.total_time, 15);
        sViewsWithIds.put(R.id.fl_like, 16);
        sViewsWithIds.put(R.id.like, 17);
    }
    // views
    public final com.norrolor.jixiuapp.ui.widget.SquareHeightImageView albumPhoto;
    public final SeekBar audioSeekbar;
    public final TextView comment;
    public final LinearLayout container;
    public final TextView date;
    public final FrameLayout flLike;
    public final HListView hlistview;
    public final ImageView image;
    public final LikeView like;
    public final ProgressBar loadingProgressBar;
    private final LinearLayout rootLayout;
    public final ToggleButton playButton;
    public final FrameLayout playPauseLayout;
    public final TextView runTime;
    public final FrameLayout seekbarLayout;
    public final TextView share;
    public final TextView title;
    public final TextView totalTime;
    // variables
    private WallPostViewModel feed;

    /**
     * All bits set, so the binding is pending before invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public WallPostBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves the single observable slot that setFeed registers the model in.
        super(bindingComponent, root, 1);
        // 18 slots: the root at 0, eight bound views at 1 to 8, and nine id-mapped views at 9 to
        // 17.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.albumPhoto = (com.norrolor.jixiuapp.ui.widget.SquareHeightImageView) bindings[6];
        this.albumPhoto.setTag(null);
        this.audioSeekbar = (android.widget.SeekBar) bindings[13];
        this.comment = (android.widget.TextView) bindings[7];
        this.comment.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[5];
        this.container.setTag(null);
        this.date = (android.widget.TextView) bindings[2];
        this.date.setTag(null);
        this.flLike = (android.widget.FrameLayout) bindings[16];
        this.hlistview = (it.sephiroth.android.library.widget.HListView) bindings[4];
        this.hlistview.setTag(null);
        this.image = (android.widget.ImageView) bindings[3];
        this.image.setTag(null);
        this.like = (com.norrolor.jixiuapp.ui.widget.LikeView) bindings[17];
        this.loadingProgressBar = (android.widget.ProgressBar) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playButton = (android.widget.ToggleButton) bindings[10];
        this.playPauseLayout = (android.widget.FrameLayout) bindings[9];
        this.runTime = (android.widget.TextView) bindings[14];
        this.seekbarLayout = (android.widget.FrameLayout) bindings[12];
        this.share = (android.widget.TextView) bindings[8];
        this.share.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.totalTime = (android.widget.TextView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 so it stays distinct from the feed bit 0x1. Both fall within the 0x3
                // mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 4 is this layout's id for the feed variable. A value of another type throws
            // ClassCastException in the cast.
            case 4 :
                setFeed((com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    public void setFeed(WallPostViewModel feed) {
        // Moves observation to the new model before storing it, so the previous model's changes
        // stop dirtying this post. Slot 0 matches the case in onFieldChange.
        updateRegistration(0, feed);
        this.feed = feed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners that property 4 changed, then schedules the pass that reads the new
        // model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public WallPostViewModel getFeed() {
        return feed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onFeedChanged(fieldId);
        }
        return false;
    }
    private boolean onFeedChanged(int fieldId) {
        // Only fieldId 0, a notification for the whole object, dirties the binding. A
        // single-property id returns false and leaves the flags unchanged.
        switch (fieldId) {
            // the whole feed object changed
            case 0:
                 {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
    	long dirtyFlags = 0;
        // Copies and clears the flags inside the lock, so a change that arrives during the view
        // writes sets new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int feedHlistViewVisibility = View.VISIBLE;
        java.lang.String feedImagViewString = null;
        int feedImageViewVisibility = View.VISIBLE;
        com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel feed = this.feed;
        java.lang.String feedAudioCreatorImage = null;
        java.lang.CharSequence feedPostCreatedDate = null;
        int feedAudioLayoutVisibility = View.VISIBLE;
        int feedAudioCreatorImgVisibility = View.VISIBLE;
        java.lang.CharSequence feedShareCount = null;
        java.lang.CharSequence feedCommentCount = null;
        java.lang.CharSequence feedPostTitle = null;

        // With feed null, the locals keep their defaults: null texts and View.VISIBLE. All these
        // views then show with no text.
        if ((dirtyFlags & 0x3L) != 0) {


                if (feed != null) {
                    // read feed.hlistViewVisibility
                    feedHlistViewVisibility = feed.getHlistViewVisibility();
                    // read feed.imagViewString
                    feedImagViewString = feed.getImagViewString();
                    // read feed.imageViewVisibility
                    feedImageViewVisibility = feed.getImageViewVisibility();
                    // read feed.audioCreatorImage
                    feedAudioCreatorImage = feed.getAudioCreatorImage();
                    // read feed.postCreatedDate
                    feedPostCreatedDate = feed.getPostCreatedDate();
                    // read feed.audioLayoutVisibility
                    feedAudioLayoutVisibility = feed.getAudioLayoutVisibility();
                    // read feed.audioCreatorImgVisibility
                    feedAudioCreatorImgVisibility = feed.getAudioCreatorImgVisibility();
                    // read feed.shareCount
                    feedShareCount = feed.getShareCount();
                    // read feed.commentCount
                    feedCommentCount = feed.getCommentCount();
                    // read feed.postTitle
                    feedPostTitle = feed.getPostTitle();
                }
        }
        // The same 0x3 mask applies, so each pass rewrites every bound view together.
        if ((dirtyFlags & 0x3L) != 0) {

            // albumPhoto takes its visibility from audioCreatorImgVisibility, then loads
            // audioCreatorImage with user_icon passed alongside it.
            this.albumPhoto.setVisibility(feedAudioCreatorImgVisibility);
            com.norrolor.jixiuapp.util.CustomBindingAdapter.loadImage(this.albumPhoto, feedAudioCreatorImage, DynamicUtil.getDrawableFromResource(this.albumPhoto, R.drawable.user_icon));
            TextViewBindingAdapter.setText(this.comment, feedCommentCount);
            // Only container's visibility is bound, taken from audioLayoutVisibility.
            this.container.setVisibility(feedAudioLayoutVisibility);
            TextViewBindingAdapter.setText(this.date, feedPostCreatedDate);
            // Only hlistview's visibility is bound; nothing in this class sets its items.
            this.hlistview.setVisibility(feedHlistViewVisibility);
            this.image.setVisibility(feedImageViewVisibility);
            // image takes its URL from imagViewString and its visibility from imageViewVisibility.
            // The user_icon drawable is passed as the third argument, as for albumPhoto.
            com.norrolor.jixiuapp.util.CustomBindingAdapter.loadImage(this.image, feedImagViewString, DynamicUtil.getDrawableFromResource(this.image, R.drawable.user_icon));
            TextViewBindingAdapter.setText(this.share, feedShareCount);
            TextViewBindingAdapter.setText(this.title, feedPostTitle);
        }
    }

    public static WallPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static WallPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_wall_post, root, attachToRoot, bindingComponent);
    }
    public static WallPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static WallPostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_wall_post, null, false), bindingComponent);
    }
    public static WallPostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WallPostBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view other than the root of layout_wall_post throws before the constructor casts its
        // eighteen slots.
        if (!"layout/layout_wall_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WallPostBinding(bindingComponent, view);
    }
}

/*
 * Binds the post detail layout to a PostViewModel and a PostClickListener. It copies the post's
 * texts, thumbnail URLs and visibility values onto views and routes taps on the media area to the
 * listener. setPost registers the post as observed object 0, so a whole-object change sets the
 * same dirty bit as assigning a new post. setHandler only stores the listener, which is read at
 * click time. Bits in mDirtyFlags record what changed (0x1 post, 0x2 handler, 0x4 full
 * invalidate). executeBindings takes and clears them under the lock, then updates only the views
 * those bits cover.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

/**
 * Implementing Listener lets mediaClickListener forward each tap into _internalCallbackOnClick
 * with its source id.
 */
public final class ActivityPostDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views reached by id are listed here, at slots 16 to 24. Slots 0 to 15 belong to views
     * whose layout binding tags give their slot, so the array holds 16 + 9 = 25 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 16);
        sViewsWithIds.put(R.id.toolbar_title, 17);
        sViewsWithIds.put(R.id.header, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.play_ic, 20);
        sViewsWithIds.put(R.id.progress_text, 21);
        sViewsWithIds.put(R.id.translate, 22);
        sViewsWithIds.put(R.id.translation_progress_bar, 23);
        sViewsWithIds.put(R.id.translation_layout, 24);
    }
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.RelativeLayout activityPostDetail;
    public final android.widget.TextView createdTime;
    public final android.widget.TextView creator;
    public final android.widget.LinearLayout header;
    public final android.view.View line;
    /**
     * These views are private because only executeBindings drives them; no caller reaches them
     * through fields.
     */
    private final android.widget.FrameLayout videoLayout;
    private final android.widget.FrameLayout mediaLayout;
    private final android.widget.FrameLayout photoLayout;
    private final android.widget.ImageView imageThumbnail;
    private final android.widget.FrameLayout imageNumberLayout;
    private final android.widget.TextView imageCount;
    public final android.widget.ImageView playIc;
    public final android.widget.LinearLayout progressContainer;
    public final android.widget.TextView progressText;
    public final android.widget.TextView roleName;
    public final android.widget.TextView textInfo;
    public final android.widget.TextView textTitle;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.ToggleButton translate;
    public final android.widget.TextView translationDesc;
    public final android.widget.LinearLayout translationLayout;
    public final android.widget.ProgressBar translationProgressBar;
    public final android.widget.TextView translationTitle;
    public final android.widget.ImageView videoThumbnail;
    // variables
    private com.norrolor.jixiuapp.ui.fansclub.post.PostClickListener mHandler;
    /**
     * Observed under local field id 0 after setPost, so its change notifications reach
     * onFieldChange.
     */
    private com.norrolor.jixiuapp.ui.viewmodel.PostViewModel mPost;
    // listeners
    private final android.view.View.OnClickListener mediaClickListener;

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. executeBindings tests it alone to attach the click
                // listener, and with the post bit (mask 0x5) to refresh post views.
                mDirtyFlags = 0x4L;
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

    /**
     * Ids 6 and 10 are the same ids setHandler and setPost pass to notifyPropertyChanged. Any
     * other id returns false and changes nothing, and a value of the wrong type throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (6 == variableId) {
                setHandler((com.norrolor.jixiuapp.ui.fansclub.post.PostClickListener) variable);
            }
            else if (10 == variableId) {
                setPost((com.norrolor.jixiuapp.ui.viewmodel.PostViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x2, which neither mask in executeBindings covers. For example, dirty 0x2 gives 0x2
     * & 0x5 = 0 and 0x2 & 0x4 = 0, so no view is touched. The new handler takes effect on the next
     * tap because the click callback reads mHandler then.
     */
    public void setHandler(com.norrolor.jixiuapp.ui.fansclub.post.PostClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public com.norrolor.jixiuapp.ui.fansclub.post.PostClickListener getHandler() {
        return mHandler;
    }
    public void setPost(com.norrolor.jixiuapp.ui.viewmodel.PostViewModel Post) {
        // Moves the observer from the previous post to this one, or drops it for null, before
        // storing the post. After that, changes on the old object no longer dirty this binding.
        updateRegistration(0, Post);
        this.mPost = Post;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next executeBindings rereads every post
            // value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public com.norrolor.jixiuapp.ui.viewmodel.PostViewModel getPost() {
        return mPost;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 the constructor passes to super.
        switch (localFieldId) {
            case 0 :
                return onChangePost(fieldId);
        }
        return false;
    }
    private boolean onChangePost(int fieldId) {
        // Only fieldId 0, the whole-object change, sets 0x1 and returns true so the base class
        // schedules a rebind. Notifications for any single property id return false and leave the
        // views as they are.
        switch (fieldId) {
            case 0: {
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
        // The flags are copied and cleared under the lock. A setPost that runs during the pass
        // then sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int postVideoEncodingVisibility = View.VISIBLE;
        String postTotalImageNumber = null;
        java.lang.String postRoleName = null;
        java.lang.String postTranslatedDesc = null;
        java.lang.String postThumbNailUrl = null;
        // mPost is read once into a local, so every value in this pass comes from the same object.
        com.norrolor.jixiuapp.ui.viewmodel.PostViewModel post = mPost;
        java.lang.String postTitle = null;
        java.lang.String postDesc = null;
        int postVideoVisibility = View.VISIBLE;
        int postRoleVisibility = View.VISIBLE;
        java.lang.String postImageThumbNailUrl = null;
        java.lang.String postCreatedDateTime = null;
        java.lang.CharSequence postCreatorName = null;
        int postMediaVisibility = View.VISIBLE;
        java.lang.String postTranslatedTitle = null;
        int postImageNumberVisibility = View.VISIBLE;
        int postPhotoImageVisibility = View.VISIBLE;

        // 0x5 is the post bit or the full-refresh bit. On the first pass the dirty value is 0x4,
        // 0x4 & 0x5 = 0x4 is nonzero, and the post is read.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null post, every text is set to null and every visibility stays
                // View.VISIBLE.
                if (post != null) {
                    // read post.videoEncodingVisibility
                    postVideoEncodingVisibility = post.getVideoEncodingVisibility();
                    // read post.totalImageNumber
                    postTotalImageNumber = post.getTotalImageNumber();
                    // read post.roleName
                    postRoleName = post.getRoleName();
                    // read post.translatedDesc
                    postTranslatedDesc = post.getTranslatedDesc();
                    // read post.thumbNailUrl
                    postThumbNailUrl = post.getThumbNailUrl();
                    // read post.title
                    postTitle = post.getTitle();
                    // read post.desc
                    postDesc = post.getDesc();
                    // read post.videoVisibility
                    postVideoVisibility = post.getVideoVisibility();
                    // read post.roleVisibility
                    postRoleVisibility = post.getRoleVisibility();
                    // read post.imageThumbNailUrl
                    postImageThumbNailUrl = post.getImageThumbNailUrl();
                    // read post.createdDateTime
                    postCreatedDateTime = post.getCreatedDateTime();
                    // read post.creatorName
                    postCreatorName = post.getCreatorName();
                    // read post.mediaVisibility
                    postMediaVisibility = post.getMediaVisibility();
                    // read post.translatedTitle
                    postTranslatedTitle = post.getTranslatedTitle();
                    // read post.imageNumberVisibility
                    postImageNumberVisibility = post.getImageNumberVisibility();
                    // read post.photoImageVisibility
                    postPhotoImageVisibility = post.getPhotoImageVisibility();
                }

        }
        // Same mask as above. Views are written only after every value has been read from the
        // post.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.createdTime, postCreatedDateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.creator, postCreatorName);
            this.videoLayout.setVisibility(postVideoVisibility);
            this.mediaLayout.setVisibility(postMediaVisibility);
            this.photoLayout.setVisibility(postPhotoImageVisibility);
            // Thumbnail loading is left to static helpers on PostViewModel, which receive the
            // target ImageView and the URL read above.
            com.norrolor.jixiuapp.ui.viewmodel.PostViewModel.setImageThumbnail(this.imageThumbnail, postImageThumbNailUrl);
            this.imageNumberLayout.setVisibility(postImageNumberVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.imageCount, postTotalImageNumber);
            // The progress container follows the post's video-encoding visibility, not the video
            // visibility.
            this.progressContainer.setVisibility(postVideoEncodingVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roleName, postRoleName);
            this.roleName.setVisibility(postRoleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textInfo, postDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, postTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.translationDesc, postTranslatedDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.translationTitle, postTranslatedTitle);
            com.norrolor.jixiuapp.ui.viewmodel.PostViewModel.setThumbnail(this.videoThumbnail, postThumbNailUrl);
        }
        // Only the full-refresh bit attaches the listener. The listener object never changes, so
        // post and handler updates skip this step.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mediaLayout.setOnClickListener(mediaClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // post != null
        boolean postJavaLangObjectNull = false;
        // post
        com.norrolor.jixiuapp.ui.viewmodel.PostViewModel post = mPost;
        // handler
        com.norrolor.jixiuapp.ui.fansclub.post.PostClickListener handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // sourceId is not checked because mediaClickListener, with id 1, is the only callback this
        // binding creates.
        handlerJavaLangObjectNull = (handler) != (null);
        postJavaLangObjectNull = (post) != (null);
        // If either the handler or the post is null, the tap is dropped without any call.
        if (handlerJavaLangObjectNull) {
            if (postJavaLangObjectNull) {


                // Passes the tapped view and post.getMyPost() to the handler.
                handler.onImageClickListener(callbackArg_0, post.getMyPost());
            }
        }
    }
    public ActivityPostDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observed local fields; the post uses id 0.
        super(bindingComponent, root, 1);
        // Collects all 25 slots in one tree walk, for both tagged views and views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[16];
        this.activityPostDetail = (android.widget.RelativeLayout) bindings[0];
        // Each view in slots 0 to 15 has its binding tag cleared after mapping, and the root's tag
        // is cleared too, so later bind calls on it fail. Id-only views keep their tags.
        this.activityPostDetail.setTag(null);
        this.createdTime = (android.widget.TextView) bindings[2];
        this.createdTime.setTag(null);
        this.creator = (android.widget.TextView) bindings[4];
        this.creator.setTag(null);
        this.header = (android.widget.LinearLayout) bindings[18];
        this.line = (android.view.View) bindings[19];
        this.videoLayout = (android.widget.FrameLayout) bindings[10];
        this.videoLayout.setTag(null);
        this.mediaLayout = (android.widget.FrameLayout) bindings[5];
        this.mediaLayout.setTag(null);
        this.photoLayout = (android.widget.FrameLayout) bindings[6];
        this.photoLayout.setTag(null);
        this.imageThumbnail = (android.widget.ImageView) bindings[7];
        this.imageThumbnail.setTag(null);
        this.imageNumberLayout = (android.widget.FrameLayout) bindings[8];
        this.imageNumberLayout.setTag(null);
        this.imageCount = (android.widget.TextView) bindings[9];
        this.imageCount.setTag(null);
        this.playIc = (android.widget.ImageView) bindings[20];
        this.progressContainer = (android.widget.LinearLayout) bindings[12];
        this.progressContainer.setTag(null);
        this.progressText = (android.widget.TextView) bindings[21];
        this.roleName = (android.widget.TextView) bindings[3];
        this.roleName.setTag(null);
        this.textInfo = (android.widget.TextView) bindings[13];
        this.textInfo.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[1];
        this.textTitle.setTag(null);
        this.toolbarTitle = (android.widget.TextView) bindings[17];
        this.translate = (android.widget.ToggleButton) bindings[22];
        this.translationDesc = (android.widget.TextView) bindings[15];
        this.translationDesc.setTag(null);
        this.translationLayout = (android.widget.LinearLayout) bindings[24];
        this.translationProgressBar = (android.widget.ProgressBar) bindings[23];
        this.translationTitle = (android.widget.TextView) bindings[14];
        this.translationTitle.setTag(null);
        this.videoThumbnail = (android.widget.ImageView) bindings[11];
        this.videoThumbnail.setTag(null);
        setRootTag(root);
        // listeners
        mediaClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Overwrites the initial -1 with 0x4 and schedules the first full bind.
        invalidateAll();
    }

    public static ActivityPostDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPostDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation, so attachToRoot and the parent are honoured.
        return android.databinding.DataBindingUtil.<ActivityPostDetailBinding>inflate(inflater, R.layout.activity_post_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityPostDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPostDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates a detached view with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_post_detail, null, false), bindingComponent);
    }
    public static ActivityPostDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPostDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for views from other layouts and for a root already bound here, whose tag the
        // constructor set to null.
        if (!"layout/activity_post_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPostDetailBinding(bindingComponent, view);
    }
}

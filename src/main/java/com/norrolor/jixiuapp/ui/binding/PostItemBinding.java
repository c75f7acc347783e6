/*
 * Binds one post row to a PostViewModel and a PostClickListener. It copies the post's texts,
 * thumbnail URLs and visibilities into twelve views and routes two clicks to the handler. Three
 * dirty bits track work: 0x1 when the post is set or reports a change, 0x2 when the handler is
 * set, and 0x4 for a full rebind, which also attaches the click listeners. executeBindings
 * snapshots and clears the bits, reads the post when 0x1 or 0x4 is set, then writes the views.
 * Click callbacks read mPost and mHandler at click time, so a handler set later takes effect
 * without any view update.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.fansclub.post.PostClickListener;
import com.norrolor.jixiuapp.ui.viewmodel.PostViewModel;
import com.jixiuapp.android.app.R;

public final class PostItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bound value take slots 13 to 16. They come after the twelve bound
     * views in slots 1 to 12, and slot 0 is cardContainer, so mapBindings is given 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(R.id.post_time_layout, 14);
        sViewsWithIds.put(R.id.play_ic, 15);
        sViewsWithIds.put(R.id.text_title, 16);
    }
    // views
    public final LinearLayout cardContainer;
    public final TextView createdTime;
    public final TextView creator;
    public final RelativeLayout header;
    private final FrameLayout mediaContainer;
    private final FrameLayout photoContainer;
    private final ImageView photoThumbnail;
    private final FrameLayout imageNumberContainer;
    private final TextView imageNumberText;
    private final FrameLayout videoContainer;
    public final ImageView playIc;
    public final RelativeLayout postTimeLayout;
    public final TextView roleName;
    public final TextView textInfo;
    public final LinearLayout textTitle;
    public final TextView textView;
    public final ImageView videoThumbnail;
    // variables
    private PostClickListener mHandler;
    private PostViewModel mPost;
    // listeners
    private final android.view.View.OnClickListener imageClickCallback;
    private final android.view.View.OnClickListener postClickCallback;

    public PostItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which setPost fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cardContainer = (LinearLayout) bindings[0];
        this.cardContainer.setTag(null);
        this.createdTime = (TextView) bindings[12];
        this.createdTime.setTag(null);
        this.creator = (TextView) bindings[2];
        this.creator.setTag(null);
        // Unlike the bound views, header here and playIc, postTimeLayout and textTitle below keep
        // their tags, because executeBindings never writes to them.
        this.header = (RelativeLayout) bindings[13];
        this.mediaContainer = (FrameLayout) bindings[3];
        this.mediaContainer.setTag(null);
        this.photoContainer = (FrameLayout) bindings[4];
        this.photoContainer.setTag(null);
        this.photoThumbnail = (ImageView) bindings[5];
        this.photoThumbnail.setTag(null);
        this.imageNumberContainer = (FrameLayout) bindings[6];
        this.imageNumberContainer.setTag(null);
        this.imageNumberText = (TextView) bindings[7];
        this.imageNumberText.setTag(null);
        this.videoContainer = (FrameLayout) bindings[8];
        this.videoContainer.setTag(null);
        this.playIc = (ImageView) bindings[15];
        this.postTimeLayout = (RelativeLayout) bindings[14];
        this.roleName = (TextView) bindings[1];
        this.roleName.setTag(null);
        this.textInfo = (TextView) bindings[10];
        this.textInfo.setTag(null);
        this.textTitle = (LinearLayout) bindings[16];
        this.textView = (TextView) bindings[11];
        this.textView.setTag(null);
        this.videoThumbnail = (ImageView) bindings[9];
        this.videoThumbnail.setTag(null);
        setRootTag(root);
        // listeners
        imageClickCallback = new OnClickListener(this, 2);
        // Source id 1 is the card click and source id 2 the media click. Both come back into
        // _internalCallbackOnClick with that id.
        postClickCallback = new OnClickListener(this, 1);
        // Invalidation runs after both listeners exist, so the first pass has them ready to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet it passes both the 0x4 and 0x5 masks in executeBindings, so
                // one pass both reads the post and attaches the listeners.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is the handler and id 10 the post. A wrong object type for either throws
        // ClassCastException, and any other id returns false.
        switch(variableId) {
            case 6 :
                setHandler((PostClickListener) variable);
                return true;
            case 10 :
                setPost((PostViewModel) variable);
                return true;
        }
        return false;
    }

    public void setHandler(PostClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 alone selects no work in executeBindings. With flags 0x2, both 0x2 & 0x5 and
            // 0x2 & 0x4 are 0, because the handler is read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public PostClickListener getHandler() {
        return mHandler;
    }
    public void setPost(PostViewModel Post) {
        // Registering under local field 0 makes the post's change notifications call onFieldChange
        // with local id 0, replacing any earlier registration in that slot.
        updateRegistration(0, Post);
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public PostViewModel getPost() {
        return mPost;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the post registered in setPost and the only observed slot; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePost(object, fieldId);
        }
        return false;
    }
    private boolean onChangePost(Object object, int fieldId) {

            switch (fieldId) {
                // Only field id 0 marks the post dirty. Notifications under any other field id
                // return false and schedule no rebind.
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
        // The flags are copied and cleared under the lock, so a change made while the views are
        // written sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String postTotalImageNumber = null;
        String postRoleName = null;
        String postThumbNailUrl = null;
        int postImageNumberVisibility = View.VISIBLE;
        String postImageThumbNailUrl = null;
        // mPost is read once into a local, so a setPost during this pass cannot mix values from
        // two posts.
        PostViewModel post = mPost;
        java.lang.String postTitle = null;
        java.lang.String postDesc = null;
        int postVideoVisibility = View.VISIBLE;
        int postRoleVisibility = View.VISIBLE;
        int postPhotoImageVisibility = View.VISIBLE;
        java.lang.String postCreatedDateTime = null;
        CharSequence postCreatorName = null;
        int postMediaVisibility = View.VISIBLE;

            // 0x5 is the post bit 0x1 or the full-rebind bit 0x4. With a null post, texts stay
            // null and visibilities stay View.VISIBLE.
            if ((dirtyFlags & 0x5L) != 0) {


                if (post != null) {
                    // read post.totalImageNumber
                    postTotalImageNumber = post.getTotalImageNumber();
                    // read post.roleName
                    postRoleName = post.getRoleName();
                    // read post.thumbNailUrl
                    postThumbNailUrl = post.getThumbNailUrl();
                    // read post.imageNumberVisibility
                    postImageNumberVisibility = post.getImageNumberVisibility();
                    // read post.imageThumbNailUrl
                    postImageThumbNailUrl = post.getImageThumbNailUrl();
                    // read post.title
                    postTitle = post.getTitle();
                    // read post.desc
                    postDesc = post.getDesc();
                    // read post.videoVisibility
                    postVideoVisibility = post.getVideoVisibility();
                    // read post.roleVisibility
                    postRoleVisibility = post.getRoleVisibility();
                    // read post.photoImageVisibility
                    postPhotoImageVisibility = post.getPhotoImageVisibility();
                    // read post.createdDateTime
                    postCreatedDateTime = post.getCreatedDateTime();
                    // read post.creatorName
                    postCreatorName = post.getCreatorName();
                    // read post.mediaVisibility
                    postMediaVisibility = post.getMediaVisibility();
                }
            }
        // Listeners are attached only on a full rebind; later passes caused by setPost (0x1) or
        // setHandler (0x2) leave them in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardContainer.setOnClickListener(postClickCallback);
            this.mediaContainer.setOnClickListener(imageClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With flags 0x1 after setPost on a row already bound, 0x1 & 0x5 is 1, so every text,
            // visibility and thumbnail below is rewritten. The listener block above is skipped
            // because 0x1 & 0x4 is 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createdTime, postCreatedDateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.creator, postCreatorName);
            this.mediaContainer.setVisibility(postMediaVisibility);
            this.photoContainer.setVisibility(postPhotoImageVisibility);
            // Thumbnails go through static PostViewModel methods that take the ImageView and a
            // URL. The URL is null when the post is null.
            com.norrolor.jixiuapp.ui.viewmodel.PostViewModel.setImageThumbnail(this.photoThumbnail, postImageThumbNailUrl);
            this.imageNumberContainer.setVisibility(postImageNumberVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.imageNumberText, postTotalImageNumber);
            this.videoContainer.setVisibility(postVideoVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roleName, postRoleName);
            // roleName takes both its text and its own visibility from the post, separately from
            // the container visibilities above.
            this.roleName.setVisibility(postRoleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textInfo, postDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, postTitle);
            com.norrolor.jixiuapp.ui.viewmodel.PostViewModel.setThumbnail(this.videoThumbnail, postThumbNailUrl);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current handler and post fields, not values saved at bind time.
        switch(sourceId) {
            case 1: {
                // post
                PostViewModel post = mPost;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // post != null
                boolean postJavaLangObjectNull = false;
                // handler
                PostClickListener handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                // A click is dropped unless both the handler and the post are set; it is not kept
                // for later.
                if (handlerJavaLangObjectNull) {


                    postJavaLangObjectNull = (post) != (null);
                    if (postJavaLangObjectNull) {




                        // The handler receives the post's getMyPost() value, not the view model
                        // itself.
                        handler.onPostClickListener(post.getMyPost());
                    }
                }
                break;
            }
            // The media click follows the same null checks as the card click, but calls a
            // different handler method.
            case 2: {
                // post
                PostViewModel post = mPost;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // post != null
                boolean postJavaLangObjectNull = false;
                // handler
                PostClickListener handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    postJavaLangObjectNull = (post) != (null);
                    if (postJavaLangObjectNull) {




                        // Also passes the clicked view, which is mediaContainer because only that
                        // view is given imageClickCallback.
                        handler.onImageClickListener(callbackArg_0, post.getMyPost());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static PostItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PostItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PostItemBinding>inflate(inflater, R.layout.layout_post_item, root, attachToRoot, bindingComponent);
    }
    public static PostItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PostItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_post_item, null, false), bindingComponent);
    }
    public static PostItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PostItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, including null, throws a RuntimeException
        // before construction.
        if (!"layout/layout_post_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostItemBinding(bindingComponent, view);
    }
}

/*
 * Binds a header layout for a wall video post to a WallPostViewModel. It caches the layout's views
 * and two nested bindings, watches the feed for changes, and copies its share and comment counts
 * into three text views. setFeed and the change callbacks set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, reads the model, writes the views,
 * hands the feed to the header title binding and flushes both nested bindings. The static inflate
 * and bind methods create instances, and bind refuses a root view without this layout's tag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public
final class HeaderWallVideoBinding extends ViewDataBinding  {

    /**
     * Tells mapBindings which slots hold nested layout bindings instead of plain views.
     */
    private final static ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots for views that carry an id but no bound expression, so they can be
     * found by id.
     */
    private final static android.util.SparseIntArray sViewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        // Slot 0, the root, includes header_title into slot 4 and view_translation_post into slot
        // 5. Those two entries of the bindings array are therefore binding objects, which is why
        // the constructor casts them to binding types.
        includedLayouts.setIncludes(0, 
            new String[] {"header_title", "view_translation_post"},
            new int[] {4, 5},
            new int[] {R.layout.header_title, R.layout.view_translation_post});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 13 are exposed only as fields. executeBindings never writes to these views.
        sViewsWithIds.put(R.id.video_image, 6);
        sViewsWithIds.put(R.id.play, 7);
        sViewsWithIds.put(R.id.progressContainer, 8);
        sViewsWithIds.put(R.id.progress_text, 9);
        sViewsWithIds.put(R.id.like_user_head_view, 10);
        sViewsWithIds.put(R.id.ll_respond, 11);
        sViewsWithIds.put(R.id.fl_like, 12);
        sViewsWithIds.put(R.id.like, 13);
    }
    // views
    public final android.widget.TextView comment;
    public final android.widget.FrameLayout flLike;
    public final HeaderTitleBinding headerTitle;
    public final com.norrolor.jixiuapp.ui.widget.LikeView like;
    public final android.widget.LinearLayout llRespond;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView play;
    public final android.widget.LinearLayout progressContainer;
    public final android.widget.TextView progressText;
    public final com.norrolor.jixiuapp.ui.widget.LikeUserHeadView likeUserHeadView;
    public final android.widget.TextView share;
    public final ViewTranslationPostBinding translation;
    public final android.widget.TextView tvComments;
    public final android.widget.ImageView videoImage;
    // variables
    private WallPostViewModel mFeed;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public HeaderWallVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching the localFieldId cases 0, 1 and 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the root's view tree once and fills a 14-entry array. The first casts below depend
        // on the slot numbers used in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds);
        this.comment = (android.widget.TextView) bindings[1];
        // Views with expressions are found through their layout tags. The tag is cleared once the
        // view has been captured.
        this.comment.setTag(null);
        this.flLike = (android.widget.FrameLayout) bindings[12];
        this.headerTitle = (HeaderTitleBinding) bindings[4];
        this.like = (com.norrolor.jixiuapp.ui.widget.LikeView) bindings[13];
        this.likeUserHeadView = (com.norrolor.jixiuapp.ui.widget.LikeUserHeadView) bindings[10];
        this.llRespond = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.play = (android.widget.ImageView) bindings[7];
        this.progressContainer = (android.widget.LinearLayout) bindings[8];
        this.progressText = (android.widget.TextView) bindings[9];
        this.share = (android.widget.TextView) bindings[2];
        this.share.setTag(null);
        this.translation = (ViewTranslationPostBinding) bindings[5];
        this.tvComments = (android.widget.TextView) bindings[3];
        this.tvComments.setTag(null);
        this.videoImage = (android.widget.ImageView) bindings[6];
        setRootTag(root);
        // mDirtyFlags starts as -1, and this replaces it with the full-refresh bit so the first
        // pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is part of the 0xa mask in executeBindings, so
                // the next pass rewrites all three texts and the header's feed.
                mDirtyFlags = 0x8L;
        }
        // Nested bindings keep their own dirty state, so they must be invalidated separately for a
        // full refresh to reach them.
        headerTitle.invalidateAll();
        translation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means this binding has dirty bits or either nested binding still has work
            // queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerTitle.hasPendingBindings()) {
            return true;
        }
        if (translation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 4 is the feed. Any other id returns false, and a value of the wrong type
            // throws ClassCastException at the cast.
            if (4 == variableId) {
                setFeed((WallPostViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setFeed(WallPostViewModel Feed) {
        // Observes the new feed in slot 1 in place of the previous one. Its change callbacks then
        // arrive as localFieldId 1.
        updateRegistration(1, Feed);
        this.mFeed = Feed;
        synchronized(this) {
            // 0x2 is the feed bit. Together with 0x8 it forms the 0xa mask that gates the view
            // updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public WallPostViewModel getFeed() {
        return mFeed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by the slot it was registered under. Unknown slots return
        // false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onFieldHeaderTitle(object, fieldId);
            case 1 :
                return onFieldFeed(object, fieldId);
            case 2 :
                return onFieldTranslation(object, fieldId);
        }
        return false;
    }
    private boolean onFieldHeaderTitle(Object object, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets a bit. Any other property id returns false, so a single-property
            // notification does not mark the view dirty here.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldFeed(Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldTranslation(Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed under the lock. A change that arrives while views are
            // being written sets new bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel feed = mFeed;
        java.lang.CharSequence feedShareCount = null;
        java.lang.CharSequence feedCommentCount = null;
        java.lang.CharSequence feedCommentsCount = null;

        // Example: after setFeed, dirtyFlags is 0x2, and 0x2 & 0xa is nonzero, so the views
        // update. After only a header title change, dirtyFlags is 0x1, and 0x1 & 0xa is 0, so only
        // the nested flushes below run.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null feed, the three counts stay null and the text views are given null.
                if (feed != null) {
                    // read Feed.ShareCount
                    feedShareCount = feed.getShareCount();
                    // read Feed.CommentCount
                    feedCommentCount = feed.getCommentCount();
                    // read Feed.CommentsCount
                    feedCommentsCount = feed.getCommentsCount();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.comment, feedCommentCount);
            this.headerTitle.setFeed(feed);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.share, feedShareCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvComments, feedCommentsCount);
        }
        // These nested flushes run on every pass, even when no bit of this binding's mask was set.
        this.headerTitle.executePendingBindings();
        this.translation.executePendingBindings();
    }

    public static HeaderWallVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderWallVideoBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.header_wall_video, root, attachToRoot, bindingComponent);
    }
    public static HeaderWallVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallVideoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.header_wall_video, null, false), bindingComponent);
    }
    public static HeaderWallVideoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallVideoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted. Any other view throws before any
        // field is assigned.
        if (!"layout/header_wall_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderWallVideoBinding(bindingComponent, view);
    }

}

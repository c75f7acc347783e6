/*
 * Binds a text-only wall-post header: comment, share and comments-count texts from a view model
 * plus two included bindings for the title and translation areas. The constructor captures views
 * and marks everything dirty. setFeed stores and observes the model. executeBindings copies its
 * counts into the text views when the feed or a full invalidation is flagged. Like views and the
 * respond row are captured as fields for callers but receive no bound values here.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel;
import com.norrolor.jixiuapp.ui.widget.LikeUserHeadView;
import com.norrolor.jixiuapp.ui.widget.LikeView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class HeaderWallTextBinding extends ViewDataBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    // views
    public final TextView comment;
    public final FrameLayout flLike;
    public final HeaderTitleBinding headerTitle;
    public final LikeView like;
    public final LikeUserHeadView likeUserHeadView;
    public final LinearLayout llRespond;
    private final LinearLayout rootLayout;
    public final TextView share;
    public final ViewTranslationPostBinding translation;
    public final TextView tvComments;
    // variables
    private WallPostViewModel feed;
    /**
     * All bits start set, then invalidateAll narrows this to 0x8 before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        includes = new IncludedLayouts(10);
        // The two included layouts live inside the root layout at slot 0, and their bindings
        // occupy slots 4 and 5.
        includes.setIncludes(0, new String[] {"header_title","view_translation_post"}, new int[] {4,5}, new int[] {R.layout.header_title,R.layout.view_translation_post});
        // Id-mapped views without binding tags, mapped to slots 6 through 9.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.like_user_head_view, 6);
        viewIds.put(R.id.ll_respond, 7);
        viewIds.put(R.id.fl_like, 8);
        viewIds.put(R.id.like, 9);
    }
    public HeaderWallTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable local fields, ids 0 to 2, matching onFieldChange.
        super(bindingComponent, root, 3);
        // Fills a 10-slot array whose order the casts below depend on.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewIds);
        this.comment = (TextView) bindings[1];
        this.comment.setTag(null);
        this.flLike = (FrameLayout) bindings[8];
        this.headerTitle = (HeaderTitleBinding) bindings[4];
        this.like = (LikeView) bindings[9];
        this.likeUserHeadView = (LikeUserHeadView) bindings[6];
        this.llRespond = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag on tag-located views once they are captured. Views mapped by id keep
        // their tags.
        this.rootLayout.setTag(null);
        this.share = (TextView) bindings[2];
        this.share.setTag(null);
        this.translation = (ViewTranslationPostBinding) bindings[5];
        this.tvComments = (TextView) bindings[3];
        this.tvComments.setTag(null);
        setRootTag(root);
        // Invalidation right after construction makes the first pass write every count, even when
        // no feed is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x8 rather than adding to them, invalidates both includes, and
     * queues one rebind.
     */
    @Override
    public  void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        headerTitle.invalidateAll();
        translation.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's flags are nonzero or either include still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    /**
     * Returns true only for id 4, which routes to setFeed. Other ids are left to other bindings.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 4 :
                setFeed((WallPostViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Swapping the registration first detaches the listener from the previous feed. Later changes
     * on the new feed come back as local id 1.
     */
    public void setFeed(WallPostViewModel feed) {
        updateRegistration(1, feed);
        this.feed = feed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        // Schedules the rebind instead of executing it immediately.
        super.requestRebind();
    }
    public WallPostViewModel getFeed() {
        return feed;
    }
    /**
     * Each local id selects the handler for the object registered under it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderTitle(fieldId);
            case 1 :
                return onChangeFeed(fieldId);
            case 2 :
                return onChangeTranslation(fieldId);
        }
        return false;
    }
    // field id 0 signals that all properties changed
    private boolean onChangeHeaderTitle(int fieldId) {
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
    /**
     * A feed change reported as id 0 sets 0x2, which is inside the 0xa mask, so the next pass
     * rereads the counts. Other ids are ignored.
     */
    private boolean onChangeFeed(int fieldId) {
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
    private boolean onChangeTranslation(int fieldId) {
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

    /**
     * Rebinds the text views only when bit 0x2 or 0x8 is set, then always runs the two includes.
     */
    @Override
    protected  void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed inside the lock so a change arriving mid-pass is kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence feedShareCount = null;
        java.lang.CharSequence feedCommentCount = null;
        java.lang.CharSequence feedCommentsCount = null;
        WallPostViewModel feed = this.feed;

        if (((dirtyFlags & 0xaL) != 0)) {
                if (feed != null) {
                    // read feed.shareCount
                    feedShareCount = feed.getShareCount();
                    // read feed.commentCount
                    feedCommentCount = feed.getCommentCount();
                    // read feed.commentsCount
                    feedCommentsCount = feed.getCommentsCount();
                }
        }

        // Example: flags 0x6 from a feed change plus a translation change give 0x6 & 0xa = 0x2, so
        // the texts update and the translation include runs below.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.comment, feedCommentCount);
            // The feed, possibly null, is handed to the title include before its bindings run.
            this.headerTitle.setFeed(feed);
            TextViewBindingAdapter.setText(this.share, feedShareCount);
            TextViewBindingAdapter.setText(this.tvComments, feedCommentsCount);
        }
        // Include bindings run last, after the feed they depend on has been set.
        headerTitle.executePendingBindings();
        translation.executePendingBindings();
    }

    public static HeaderWallTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding and attaches it to root only if attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.header_wall_text, root, attachToRoot, bindingComponent);
    }
    public static HeaderWallTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallTextBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.header_wall_text, null, false), bindingComponent);
    }
    public static HeaderWallTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without this exact layout tag causes a RuntimeException that shows the tag
        // found.
        if (!"layout/header_wall_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderWallTextBinding(bindingComponent, view);
    }
}

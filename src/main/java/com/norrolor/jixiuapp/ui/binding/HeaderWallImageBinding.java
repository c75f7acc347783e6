/*
 * Binds a wall-post header built around a horizontal list, filling comment, share and
 * comments-count texts from a view model and driving two included bindings for the title and
 * translation areas. setFeed records the model, listens to it and sets a dirty bit.
 * executeBindings later reads the counts under the mask 0xa and writes them to the text views. The
 * horizontal list, like views and respond row are only captured as fields here; no value is bound
 * into them.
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

import it.sephiroth.android.library.widget.HListView;

public final class HeaderWallImageBinding extends ViewDataBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    // views
    public final TextView comment;
    public final FrameLayout flLike;
    public final HeaderTitleBinding headerTitle;
    public final HListView hlistview;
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
     * Each bit marks one source of change: 0x1 title include, 0x2 feed, 0x4 translation include,
     * 0x8 invalidate all. The initial -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        includes = new IncludedLayouts(11);
        // The root layout in slot 0 hosts both included layouts, which land in slots 4 and 5 of
        // the bindings array.
        includes.setIncludes(0, new String[] {"header_title","view_translation_post"}, new int[] {4,5}, new int[] {R.layout.header_title,R.layout.view_translation_post});
        // Views found by resource id instead of a binding tag, each mapped to a slot from 6 to 10.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.hlistview, 6);
        viewIds.put(R.id.like_user_head_view, 7);
        viewIds.put(R.id.ll_respond, 8);
        viewIds.put(R.id.fl_like, 9);
        viewIds.put(R.id.like, 10);
    }
    public HeaderWallImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Produces 11 slots. The casts below must match the view types the layout places at each
        // index.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIds);
        this.comment = (TextView) bindings[1];
        this.comment.setTag(null);
        this.flLike = (FrameLayout) bindings[9];
        this.headerTitle = (HeaderTitleBinding) bindings[4];
        this.hlistview = (HListView) bindings[6];
        this.like = (LikeView) bindings[10];
        this.likeUserHeadView = (LikeUserHeadView) bindings[7];
        this.llRespond = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Tag-located views have their tag cleared after capture, while id-located ones like
        // hlistview keep theirs.
        this.rootLayout.setTag(null);
        this.share = (TextView) bindings[2];
        this.share.setTag(null);
        this.translation = (ViewTranslationPostBinding) bindings[5];
        this.tvComments = (TextView) bindings[3];
        this.tvComments.setTag(null);
        setRootTag(root);
        // Forces a complete first pass so the count texts are set, even to null, before any feed
        // arrives.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x8, dropping other pending bits. The includes are invalidated as
     * well, so the next pass refreshes everything.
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
     * Id 4 is the only variable this layout knows. A value for it must be a WallPostViewModel or
     * the cast throws.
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
     * The registration must precede the assignment so the listener on a previous feed is released
     * and the new one reports as local id 1.
     */
    public void setFeed(WallPostViewModel feed) {
        updateRegistration(1, feed);
        this.feed = feed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 4 that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public WallPostViewModel getFeed() {
        return feed;
    }
    /**
     * Local ids map to the objects registered in this binding: 0 title, 1 feed, 2 translation.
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
    /**
     * Only id 0 sets the translation bit 0x4. That bit is not in the 0xa mask, so the include
     * redraws through its own executePendingBindings call.
     */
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
     * Snapshots the flags, reads the three counts when the feed or a full invalidation is flagged,
     * writes them, then lets the includes bind.
     */
    @Override
    protected  void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence feedShareCount = null;
        java.lang.CharSequence feedCommentCount = null;
        java.lang.CharSequence feedCommentsCount = null;
        WallPostViewModel feed = this.feed;

        // Example: invalidateAll leaves 0x8, and 0x8 & 0xa = 0x8, so the counts are read and
        // applied. A title-only change gives 0x1 & 0xa = 0, so the block is skipped.
        if (((dirtyFlags & 0xaL) != 0)) {
                // A missing feed leaves all three counts null, and those nulls are written to the
                // text views.
                if (feed != null) {
                    // read feed.shareCount
                    feedShareCount = feed.getShareCount();
                    // read feed.commentCount
                    feedCommentCount = feed.getCommentCount();
                    // read feed.commentsCount
                    feedCommentsCount = feed.getCommentsCount();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.comment, feedCommentCount);
            // The title include receives the feed, possibly null, before its own bindings execute
            // below.
            this.headerTitle.setFeed(feed);
            TextViewBindingAdapter.setText(this.share, feedShareCount);
            TextViewBindingAdapter.setText(this.tvComments, feedCommentsCount);
        }
        // Included bindings execute on every pass, whether or not this binding's own mask matched.
        headerTitle.executePendingBindings();
        translation.executePendingBindings();
    }

    public static HeaderWallImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil create the binding and attach to root only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.header_wall_image, root, attachToRoot, bindingComponent);
    }
    public static HeaderWallImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the root through bind.
        return bind(inflater.inflate(R.layout.header_wall_image, null, false), bindingComponent);
    }
    public static HeaderWallImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root that lacks exactly this layout tag, putting the tag found into the
        // exception message.
        if (!"layout/header_wall_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderWallImageBinding(bindingComponent, view);
    }
}

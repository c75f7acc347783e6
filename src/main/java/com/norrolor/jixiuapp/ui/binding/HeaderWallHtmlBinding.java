/*
 * Binds a wall-post header whose body is HTML shown in a web view, along with an image view,
 * comment and share counts, and two included sub-bindings for the title and translation areas. The
 * constructor captures the inflated views into fields and marks everything dirty. setFeed stores
 * the view model, registers it for change callbacks and flags it. executeBindings then reads the
 * feed's values and pushes them into the views. All these paths share one dirty-flag word, guarded
 * by the instance lock: 0x1 header title, 0x2 feed, 0x4 translation, 0x8 full invalidation.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel;
import com.norrolor.jixiuapp.ui.widget.LikeUserHeadView;
import com.norrolor.jixiuapp.ui.widget.LikeView;
import com.norrolor.jixiuapp.ui.widget.WebViewJS;
import com.norrolor.jixiuapp.util.CustomBindingAdapter;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class HeaderWallHtmlBinding extends ViewDataBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    // views
    public final TextView comment;
    public final FrameLayout flLike;
    public final HeaderTitleBinding headerTitle;
    public final ImageView imageView2;
    public final LikeView like;
    public final LikeUserHeadView likeUserHeadView;
    public final LinearLayout llRespond;
    private final LinearLayout headerLayout;
    private final LinearLayout footerLayout;
    public final TextView share;
    public final ViewTranslationPostBinding translation;
    public final TextView tvComments;
    public final WebViewJS webView;
    // variables
    private WallPostViewModel feed;
    /**
     * Starts with every bit set. The constructor's invalidateAll then overwrites it with 0x8,
     * which executeBindings treats as a reason to rebind the feed views.
     */
    private long mDirtyFlags = -1L;

    static {
        includes = new IncludedLayouts(13);
        // Slot 1 of the bindings array, the footer layout, hosts the two included layouts, and the
        // mapper puts their bindings into slots 7 and 8.
        includes.setIncludes(1, new String[] {"header_title","view_translation_post"}, new int[] {7,8}, new int[] {R.layout.header_title,R.layout.view_translation_post});
        // These views are found by resource id rather than by a binding tag, and each id is mapped
        // to its slot in the bindings array.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.like_user_head_view, 9);
        viewIds.put(R.id.ll_respond, 10);
        viewIds.put(R.id.fl_like, 11);
        viewIds.put(R.id.like, 12);
    }
    public HeaderWallHtmlBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the view tree once and fills 13 slots with tagged views, included bindings and
        // id-mapped views, using the indexes set up in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIds);
        this.comment = (TextView) bindings[4];
        // Views located by tag have that tag cleared once captured. Id-mapped views such as flLike
        // keep theirs.
        this.comment.setTag(null);
        this.flLike = (FrameLayout) bindings[11];
        this.headerTitle = (HeaderTitleBinding) bindings[7];
        this.imageView2 = (ImageView) bindings[2];
        this.imageView2.setTag(null);
        this.like = (LikeView) bindings[12];
        this.likeUserHeadView = (LikeUserHeadView) bindings[9];
        this.llRespond = (LinearLayout) bindings[10];
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.share = (TextView) bindings[5];
        this.share.setTag(null);
        this.translation = (ViewTranslationPostBinding) bindings[8];
        this.tvComments = (TextView) bindings[6];
        this.tvComments.setTag(null);
        this.webView = (WebViewJS) bindings[3];
        this.webView.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil can retrieve it from that view
        // later.
        setRootTag(root);
        // Guarantees the first executeBindings pass fills every bound view, even before any feed
        // is set.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the full-invalidation bit alone. It then cascades to both
     * included bindings so they rebind too, and schedules a single pass.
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
     * Returns true while this binding or either included binding still has unapplied changes.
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
     * Only variable id 4, the same id setFeed announces, is accepted. Any other id returns false,
     * and a value of the wrong type fails the cast.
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
     * Registering under local id 1 moves the change listener from the old feed to the new one, so
     * the model's later changes arrive in onFieldChange as id 1. A null feed is allowed, and
     * executeBindings then passes null to every feed-bound view.
     */
    public void setFeed(WallPostViewModel feed) {
        updateRegistration(1, feed);
        this.feed = feed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        // Queues a rebind rather than running executeBindings now, so repeated setFeed calls can
        // be applied in one pass.
        super.requestRebind();
    }
    public WallPostViewModel getFeed() {
        return feed;
    }
    /**
     * Dispatches by the local id each object was registered under: 0 title, 1 feed, 2 translation.
     * Returning true tells the base class a rebind is needed.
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
     * Only a change reported as id 0 marks the feed dirty. Any other property id returns false and
     * causes no rebind.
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
     * Copies the feed to a local and reads all its values first, then applies them to the views,
     * and finally runs the included bindings.
     */
    @Override
    protected  void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence feedShareCount = null;
        java.lang.CharSequence feedCommentCount = null;
        java.lang.String feedHtml = null;
        java.lang.String imagViewString = null;
        java.lang.CharSequence feedCommentsCount = null;
        WallPostViewModel feed = this.feed;

        // 0xa is 0x2 | 0x8, so only a feed change or a full invalidation rebinds these views.
        // After setFeed the flags are 0x2, and 0x2 & 0xa = 0x2, so the views update. If only the
        // translation changed, 0x4 & 0xa = 0, so this block is skipped.
        if (((dirtyFlags & 0xaL) != 0)) {
                // With a null feed every local stays null, so the texts, the image string and the
                // HTML are all pushed as null.
                if (feed != null) {
                    // read feed.imagViewString
                    imagViewString = feed.getImagViewString();
                    // read feed.html
                    feedHtml = feed.getHtml();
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
            // Hands the same feed to the title include, whose pending work is executed below in
            // this same pass.
            this.headerTitle.setFeed(feed);
            // The image string goes to the custom loader together with the user_icon drawable,
            // which is resolved on every pass.
            CustomBindingAdapter.loadImage(this.imageView2, imagViewString, android.databinding.DynamicUtil.getDrawableFromResource(this.imageView2, R.drawable.user_icon));
            TextViewBindingAdapter.setText(this.share, feedShareCount);
            TextViewBindingAdapter.setText(this.tvComments, feedCommentsCount);
            CustomBindingAdapter.displayHtml(this.webView, feedHtml);
        }
        // Runs after the views are set, and runs even when nothing in this binding was dirty, so
        // changes that only the includes reported still reach the screen.
        headerTitle.executePendingBindings();
        translation.executePendingBindings();
    }

    public static HeaderWallHtmlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and builds the binding, attaching it to root only when
     * attachToRoot is true.
     */
    public static HeaderWallHtmlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.header_wall_html, root, attachToRoot, bindingComponent);
    }
    public static HeaderWallHtmlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallHtmlBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then validates the root
        // through bind.
        return bind(inflater.inflate(R.layout.header_wall_html, null, false), bindingComponent);
    }
    public static HeaderWallHtmlBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallHtmlBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; otherwise a RuntimeException reports the
        // tag actually found.
        if (!"layout/header_wall_html_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderWallHtmlBinding(bindingComponent, view);
    }
}

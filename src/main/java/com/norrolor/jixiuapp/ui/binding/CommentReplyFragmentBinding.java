/*
 * Exposes the views of the fragment_comment_reply layout as typed fields. They form three groups.
 * A parent-comment block holds an image, name, floor number, time, group name, description and
 * replied label. A list area holds a SwipeRefreshLayout, a RecyclerView and a load-more
 * ProgressBar. A CommentBoxView completes the layout. No binding variables are declared, so the
 * binding never writes to these views; each pass just clears the invalidate-all flag set at
 * construction. Instances come from inflate or bind, which require this layout's root tag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class CommentReplyFragmentBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen ids map to slots 1 to 13. For example, R.id.recyclerview maps to 11. Some ids are
     * taken from other packages' R classes; the lookup only needs the integer to equal the
     * inflated view's id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.parent_comment_view, 1);
        sViewsWithIds.put(cn.pedant.SweetAlert.R.id.image, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.floor_number, 4);
        sViewsWithIds.put(org.anyrtc.rtmpc_hybird.R.id.time, 5);
        sViewsWithIds.put(R.id.group_name, 6);
        sViewsWithIds.put(R.id.desc, 7);
        sViewsWithIds.put(R.id.tv_replied, 8);
        sViewsWithIds.put(R.id.listContainer, 9);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 10);
        sViewsWithIds.put(R.id.recyclerview, 11);
        sViewsWithIds.put(R.id.load_more, 12);
        sViewsWithIds.put(R.id.edit_comment_box, 13);
    }
    // views
    public final TextView desc;
    public final CommentBoxView editCommentBox;
    public final TextView floorNumber;
    public final TextView groupName;
    public final ImageView image;
    public final LinearLayout listContainer;
    public final ProgressBar loadMore;
    private final RelativeLayout rootLayout;
    public final TextView name;
    public final LinearLayout parentCommentView;
    public final RecyclerView recyclerview;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView time;
    public final TextView tvReplied;

    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;
    /**
     * mapBindings fills a 14-slot array, and each slot is cast to its field's type. The 0 passed
     * to super means no observed fields.
     */
    public CommentReplyFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.desc = (TextView) bindings[7];
        this.editCommentBox = (CommentBoxView) bindings[13];
        this.floorNumber = (TextView) bindings[4];
        this.groupName = (TextView) bindings[6];
        this.image = (ImageView) bindings[2];
        this.listContainer = (LinearLayout) bindings[9];
        this.loadMore = (ProgressBar) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root was located by tag, so only it has its tag cleared; image and the other
        // views located by id keep theirs.
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[3];
        this.parentCommentView = (LinearLayout) bindings[1];
        this.recyclerview = (RecyclerView) bindings[11];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[10];
        this.time = (TextView) bindings[5];
        this.tvReplied = (TextView) bindings[8];
        // setRootTag stores this binding on the root, then invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * Stays true until executeBindings clears the flag.
     */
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
     * No variables exist; every id returns false and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Nothing is registered, so no change notification triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Resets the flags only; there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Default-component form of the parent-taking inflate.
     */
    public static CommentReplyFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_comment_reply through DataBindingUtil, which attaches the result to root
     * only when attachToRoot is true.
     */
    public static CommentReplyFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommentReplyFragmentBinding>inflate(inflater, R.layout.fragment_comment_reply, root, attachToRoot, bindingComponent);
    }
    public static CommentReplyFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null parent, LayoutInflater does not turn the root's layout attributes into layout
     * params; bind then checks the tag.
     */
    public static CommentReplyFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_comment_reply, null, false), bindingComponent);
    }
    public static CommentReplyFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException carrying the tag found when the view is not this layout's root.
     */
    public static CommentReplyFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_comment_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentReplyFragmentBinding(bindingComponent, view);
    }
}

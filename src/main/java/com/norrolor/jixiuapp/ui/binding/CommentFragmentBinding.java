/*
 * Exposes the views of the fragment_comment layout as typed fields. These are an EmptyView with
 * its text, a comment count row, a SwipeRefreshLayout around a RecyclerView, a load-more
 * ProgressBar and a CommentBoxView. No binding variables exist, so the binding itself never writes
 * to these views. Construction maps the tree, and each binding pass clears the single
 * invalidate-all flag. Instances come from inflate or bind, which check this layout's root tag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.norrolor.jixiuapp.ui.widget.EmptyView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class CommentFragmentBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 8; slot 0 is the root RelativeLayout. For example, R.id.list_view maps
     * to 5, read as listView, and R.id.empty_textview maps to 8, read as emptyTextview.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.empty, 1);
        sViewsWithIds.put(R.id.ll_comment_count, 2);
        sViewsWithIds.put(R.id.comment_count, 3);
        sViewsWithIds.put(R.id.pull_refresh, 4);
        sViewsWithIds.put(R.id.list_view, 5);
        sViewsWithIds.put(R.id.edit_comment_box, 6);
        sViewsWithIds.put(R.id.load_more, 7);
        sViewsWithIds.put(R.id.empty_textview, 8);
    }
    // views
    public final TextView commentCount;
    public final CommentBoxView editCommentBox;
    public final EmptyView empty;
    public final TextView emptyTextview;
    public final RecyclerView listView;
    public final LinearLayout llCommentCount;
    public final ProgressBar loadMore;
    private final RelativeLayout rootLayout;
    public final SwipeRefreshLayout pullRefresh;

    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;
    /**
     * mapBindings returns a 9-slot array. Each slot is cast to its field's type, so a layout whose
     * view in a slot has another type fails here with ClassCastException.
     */
    public CommentFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.commentCount = (TextView) bindings[3];
        this.editCommentBox = (CommentBoxView) bindings[6];
        this.empty = (EmptyView) bindings[1];
        this.emptyTextview = (TextView) bindings[8];
        this.listView = (RecyclerView) bindings[5];
        this.llCommentCount = (LinearLayout) bindings[2];
        this.loadMore = (ProgressBar) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root is located by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.pullRefresh = (SwipeRefreshLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets the sole flag and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * True between construction or invalidateAll and the next binding pass.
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
     * No variables are declared, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * There are no observed fields, so this always returns false and never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The pass writes no view; it only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static CommentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses DataBindingUtil with fragment_comment and the given component; the three-argument
     * overload above supplies the default component.
     */
    public static CommentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommentFragmentBinding>inflate(inflater, R.layout.fragment_comment, root, attachToRoot, bindingComponent);
    }
    public static CommentFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and binds directly.
     */
    public static CommentFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_comment, null, false), bindingComponent);
    }
    public static CommentFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's root tag, including a null tag, with
     * RuntimeException.
     */
    public static CommentFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentFragmentBinding(bindingComponent, view);
    }
}

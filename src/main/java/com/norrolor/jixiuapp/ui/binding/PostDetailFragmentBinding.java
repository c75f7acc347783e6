/*
 * Binds the post detail layout, whose RelativeLayout root holds a comment box, an empty view and a
 * swipe-refresh wrapper around an endless list. Instances come only from the constructor, reached
 * through bind, which first checks that the root's tag names this layout; the inflate overloads
 * either hand this work to DataBindingUtil or inflate and then call bind. The constructor maps
 * four child views plus the root, attaches itself and requests a rebind. No variables or
 * expressions exist, so the dirty flag is the only state.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class PostDetailFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Null since no sub-layouts are included.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Ids for the four child views with slots 1 to 4; the root fills slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.edit_comment_box, 1);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.empty, 2);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.pull_refresh, 3);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.list_view, 4);
    }
    // views
    public final com.norrolor.jixiuapp.ui.widget.CommentBoxView editCommentBox;
    public final com.norrolor.jixiuapp.ui.widget.EmptyView empty;
    public final com.norrolor.jixiuapp.ui.widget.EndlessListView listView;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v4.widget.SwipeRefreshLayout pullRefresh;

    public PostDetailFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 must stay one above the highest slot in sViewsWithIds, or the casts below
        // read past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.editCommentBox = (com.norrolor.jixiuapp.ui.widget.CommentBoxView) bindings[1];
        this.empty = (com.norrolor.jixiuapp.ui.widget.EmptyView) bindings[2];
        this.listView = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[4];
        // Slot 0 is the root RelativeLayout, kept private because no caller-facing field is
        // declared for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once this root is bound its layout tag is cleared, so bind on the same view fails
        // afterwards.
        this.mboundView0.setTag(null);
        this.pullRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        // Records this binding on the root so the framework can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the one rebind needed, overwriting the all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because none are declared for this layout.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass here; there is nothing to write into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static PostDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The parent and attachToRoot flag go straight to DataBindingUtil.
     */
    public static PostDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PostDetailFragmentBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_post_detail, root, attachToRoot, bindingComponent);
    }
    public static PostDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PostDetailFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then validates and wraps it through bind.
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_post_detail, null, false), bindingComponent);
    }
    public static PostDetailFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PostDetailFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a root whose tag differs from the string, including a missing tag.
        if (!"layout/fragment_post_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostDetailFragmentBinding(bindingComponent, view);
    }
    /**
     * All bits set until the constructor calls invalidateAll, which leaves just 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Exposes the views of the fragment_tieba_detail layout: a list container holding a
 * SwipeRefreshLayout, RecyclerView and load-more ProgressBar, plus a progress container and a
 * CommentBoxView. The constructor finds all six by id in one mapBindings call. No variables are
 * bound, so invalidateAll and executeBindings only set and clear the dirty flag, and the calling
 * code drives the views through the public fields.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.jixiuapp.android.app.R;

public final class TiebaDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids map to slots 1 to 6 in the array from mapBindings; slot 0 is the root
     * RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CommentBoxView commentEdit;
    public final LinearLayout listContainer;
    public final ProgressBar loadMore;
    /**
     * Starts at -1, so the binding reports pending work until the first pass zeroes it.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final LinearLayout progressContainer;
    public final RecyclerView recyclerview;
    public final SwipeRefreshLayout swipeRefreshLayout;

    static {
        sViewsWithIds.put(R.id.listContainer, 1);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.load_more, 4);
        sViewsWithIds.put(R.id.progressContainer, 5);
        sViewsWithIds.put(R.id.comment_edit, 6);
    }

    public TiebaDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which matches onFieldChange ignoring every call.
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.commentEdit = (CommentBoxView) bindings[6];
        this.listContainer = (LinearLayout) bindings[1];
        this.loadMore = (ProgressBar) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is the only view found by marker tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.progressContainer = (LinearLayout) bindings[5];
        this.recyclerview = (RecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // Requests the first pass. That pass only clears mDirtyFlags, since no view depends on a
        // bound value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit marks the pass as needed; no bit selects specific views because there is
            // nothing to recompute.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no change notice marks this binding dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Zeroing the flags is all a pass does, and it makes hasPendingBindings return false.
            this.mDirtyFlags = 0;
        }
    }

    public static TiebaDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TiebaDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot, DataBindingUtil inflates fragment_tieba_detail and
        // returns this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tieba_detail, root, attachToRoot, bindingComponent);
    }

    public static TiebaDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TiebaDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag in bind before constructing.
        return bind(inflater.inflate(R.layout.fragment_tieba_detail, null, false), bindingComponent);
    }

    public static TiebaDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TiebaDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched root tag raises a RuntimeException that shows the tag found.
        if ("layout/fragment_tieba_detail_0".equals(view.getTag())) {
            return new TiebaDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

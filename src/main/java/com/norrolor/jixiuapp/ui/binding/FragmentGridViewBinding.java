/*
 * Gives typed access to the two identified views of the fragment_grid_view layout, a
 * SwipeRefreshLayout and an EndlessGridView, plus its LinearLayout root. The static table maps
 * those ids to slots 1 and 2. The constructor gets a three-slot array from mapBindings, with the
 * root in slot 0, and casts the slots into fields. All inflate and bind paths end in that
 * constructor, and bind accepts only a root carrying this layout's tag. With no variables or
 * observed fields, rebinding only clears a flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norrolor.jixiuapp.ui.widget.EndlessGridView;

import android.databinding.ViewDataBinding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class FragmentGridViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The constructor reads R.id.grid_view back from slot 2 and R.id.pull_refresh from slot 1, so
     * changing a number here means changing the matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pull_refresh, 1);
        sViewsWithIds.put(R.id.grid_view, 2);
    }

    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    // views
    public final EndlessGridView gridView;
    private final LinearLayout rootLayout;
    public final SwipeRefreshLayout pullRefresh;

    // View Binding implementation
    public FragmentGridViewBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Three slots: index 0 for the root and 1 to 2 for the mapped ids.
        final Object[] bindings = mapBindings(component, root, 3, sIncludes, sViewsWithIds);
        this.gridView = (EndlessGridView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag makes a second bind() on this view throw.
        this.rootLayout.setTag(null);
        this.pullRefresh = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings clears the -1 or 1 left by construction or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, because no variable id is handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            default:
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only clears the flag, since nothing is written to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentGridViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGridViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<FragmentGridViewBinding>inflate(inflater, R.layout.fragment_grid_view, root, attachToRoot, component);
    }
    public static FragmentGridViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and routes through bind, so the tag check runs first.
     */
    public static FragmentGridViewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_grid_view, null, false), component);
    }
    public static FragmentGridViewBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGridViewBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws RuntimeException with the tag when the view is not an unbound fragment_grid_view
        // root.
        if (!"layout/fragment_grid_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGridViewBinding(component, view);
    }
}

/*
 * Exposes the views of the fragment_guild layout as typed fields: a list container, a
 * SwipeRefreshLayout, a RecyclerView, a load-more ProgressBar and a progress container. Five ids
 * map to slots 1 to 5. mapBindings fills a six-slot array whose slot 0 is the FrameLayout root,
 * and the constructor casts each slot. The static inflate and bind methods funnel into that
 * constructor. Nothing is bound, so the dirty flag is the only state and executeBindings just
 * clears it.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import android.databinding.ViewDataBinding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class FragmentGuildBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Values are slots in the constructor's array; R.id.recyclerview maps to 3 and comes back as
     * bindings[3], cast to RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.listContainer, 1);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.load_more, 4);
        sViewsWithIds.put(R.id.progressContainer, 5);
    }

    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    // views
    public final LinearLayout listContainer;
    public final ProgressBar loadMore;
    private final FrameLayout rootLayout;
    public final LinearLayout progressContainer;
    public final RecyclerView recyclerview;
    public final SwipeRefreshLayout swipeRefreshLayout;

    // View Binding implementation
    public FragmentGuildBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Six slots: the root at 0 and the five ids at 1 to 5.
        final Object[] bindings = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        this.listContainer = (LinearLayout) bindings[1];
        this.loadMore = (ProgressBar) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // Once the tag is cleared, the check in bind() fails for this root, so it cannot be bound
        // twice.
        this.rootLayout.setTag(null);
        this.progressContainer = (LinearLayout) bindings[5];
        this.recyclerview = (RecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // The new binding starts with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the binding dirty; the lock pairs this write with the read in
            // hasPendingBindings and the clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
     * No variable id is handled, so the result is false for any input.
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

    /**
     * Always false, because no observable field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding step, after which hasPendingBindings reports
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentGuildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_guild into root, attaching it only when attachToRoot is
     * true, and returns the binding built for it.
     */
    public static FragmentGuildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<FragmentGuildBinding>inflate(inflater, R.layout.fragment_guild, root, attachToRoot, component);
    }
    public static FragmentGuildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGuildBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_guild, null, false), component);
    }
    public static FragmentGuildBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGuildBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws RuntimeException naming the tag when the view is not a still-tagged
        // fragment_guild root.
        if (!"layout/fragment_guild_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGuildBinding(component, view);
    }
}

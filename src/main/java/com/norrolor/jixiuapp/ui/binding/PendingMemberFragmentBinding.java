/*
 * Binds the pending-member layout: a root LinearLayout holding a list container, a swipe-refresh
 * wrapper, an endless list, an empty text and a progress container. Callers either inflate the
 * layout through a static inflate method or pass an existing view to bind, which rejects any root
 * whose tag is not the layout's tag string. The constructor pulls six views out of the mapped
 * array, keeps the root private, and calls invalidateAll, which asks the framework for a rebind.
 * That rebind reaches executeBindings, which has nothing to set and only zeroes mDirtyFlags.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class PendingMemberFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slot numbers for the five child views; mapBindings puts the root in slot 0, so the array
     * spans 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.listContainer, 1);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.list, 3);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.empty, 4);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.progressContainer, 5);
    }
    // views
    public final android.widget.TextView empty;
    public final com.norrolor.jixiuapp.ui.widget.EndlessListView list;
    public final android.widget.FrameLayout listContainer;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout progressContainer;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;

    public PendingMemberFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six entries cover the root plus slots 1 to 5; a new id in the table needs a larger
        // count.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.empty = (android.widget.TextView) bindings[4];
        this.list = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[3];
        this.listContainer = (android.widget.FrameLayout) bindings[1];
        // The root stays private because no caller-facing field is declared for it; it is read
        // from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag string once the check in bind has passed, so a repeat bind on this
        // root throws.
        this.mboundView0.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[5];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        // Stores this binding on the root view for the framework to look up.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, replacing the all-ones starting value from the field
                // initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; only executeBindings brings this back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every call returns false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes are never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags under the lock, since there are no views to update from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static PendingMemberFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes parent and attachToRoot to DataBindingUtil, which inflates the layout and returns the
     * typed binding.
     */
    public static PendingMemberFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PendingMemberFragmentBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_pending_member, root, attachToRoot, bindingComponent);
    }
    public static PendingMemberFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent with attachToRoot false, then runs bind on the new root.
     */
    public static PendingMemberFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_pending_member, null, false), bindingComponent);
    }
    public static PendingMemberFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PendingMemberFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // For example, a view inflated from another layout carries a different tag string and
        // makes this throw.
        if (!"layout/fragment_pending_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PendingMemberFragmentBinding(bindingComponent, view);
    }
    /**
     * Begins with every bit set; the constructor's invalidateAll leaves only bit 0 set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

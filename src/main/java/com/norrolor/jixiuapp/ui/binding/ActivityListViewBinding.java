/*
 * Wraps an inflated activity_list_view layout in an object that exposes its id'd views as typed
 * fields. Every static inflate and bind method ends in the bind overload that checks the root's
 * tag. The constructor then takes the views out of the array that mapBindings fills using the
 * sViewsWithIds slot table. No variables are bound, so setVariable and onFieldChange return false
 * and executeBindings only clears dirtyFlags, which invalidateAll sets and hasPendingBindings
 * reads.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityListViewBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array from mapBindings. Slot 0 holds the root,
     * so the ids use slots 1 to 9, and each slot must match the index the constructor casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true even before invalidateAll
     * runs. After that, only bit 0x1 is used.
     */
    private long dirtyFlags = -1;
    public final Toolbar actionbarToolbar;
    public final FrameLayout container;
    public final TextView empty;
    public final FrameLayout layout;
    public final EndlessListView listView;
    private final CoordinatorLayout rootCoordinator;
    public final LinearLayout progressContainer;
    public final TextView progressText;
    public final SwipeRefreshLayout pullRefresh;
    public final TextView toolbarTitle;

    static {
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.empty, 5);
        sViewsWithIds.put(R.id.pull_refresh, 6);
        sViewsWithIds.put(R.id.list_view, 7);
        sViewsWithIds.put(R.id.progressContainer, 8);
        sViewsWithIds.put(R.id.progress_text, 9);
    }
    public ActivityListViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable objects this binding registers, and there are none
        // here.
        super(bindingComponent, root, 0);
        // The size 10 covers the root slot plus the nine id slots, so it must stay above the
        // highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.container = (android.widget.FrameLayout) bindings[4];
        this.empty = (android.widget.TextView) bindings[5];
        this.layout = (android.widget.FrameLayout) bindings[3];
        this.listView = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[7];
        this.rootCoordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag, so passing this same view to bind again fails the tag check
        // and throws.
        this.rootCoordinator.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[8];
        this.progressText = (android.widget.TextView) bindings[9];
        this.pullRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        // Stores this binding on the root view so the library can find it again from the view.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Each method here reads or writes dirtyFlags only while holding the instance lock.
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id falls through, and false tells the caller the variable
        // was not taken.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole rebind, and
            // hasPendingBindings returns false afterwards.
            this.dirtyFlags = 0;
        }
    }
    public static ActivityListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its id and can attach it to the given parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_list_view, root, attachToRoot, bindingComponent);
    }
    public static ActivityListViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityListViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the same tag check applies.
        return bind(inflater.inflate(R.layout.activity_list_view, null, false), bindingComponent);
    }
    public static ActivityListViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityListViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the view is not this layout's root, or when an earlier binding already
        // cleared its tag.
        if (!"layout/activity_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListViewBinding(bindingComponent, view);
    }
}

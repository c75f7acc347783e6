/*
 * Wraps an inflated activity_my_cart layout in an object whose public fields hold its twelve id'd
 * views, such as the list, the refresh layout, the select-all checkbox, the pay button and the
 * total price text. Each static inflate method ends in bind, which checks the root's tag and then
 * calls the constructor. The constructor reads each view from the mapBindings array at the slot
 * listed in sViewsWithIds. No variables are bound, so a rebind only resets dirtyFlags.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityMyCartBinding extends ViewDataBinding {
    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 12, with slot 0 reserved for the root. Each slot must match the
     * index cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so a pending rebind is reported before invalidateAll narrows the
     * value to 0x1.
     */
    private long dirtyFlags = -1;
    public final Toolbar actionbarToolbar;
    public final RelativeLayout bottomLayout;
    public final FrameLayout container;
    public final LinearLayout empty;
    public final EndlessListView listView;
    /**
     * The root stays private and is used only to clear its tag.
     */
    private final CoordinatorLayout rootCoordinator;
    public final Button pay;
    public final LinearLayout progressContainer;
    public final TextView progressText;
    public final SwipeRefreshLayout pullRefresh;
    public final CheckBox selectAll;
    public final TextView toolbarTitle;
    public final TextView totalPrice;

    static {
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.empty, 4);
        sViewsWithIds.put(R.id.pull_refresh, 5);
        sViewsWithIds.put(R.id.list_view, 6);
        sViewsWithIds.put(R.id.progressContainer, 7);
        sViewsWithIds.put(R.id.progress_text, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.select_all, 10);
        sViewsWithIds.put(R.id.pay, 11);
        sViewsWithIds.put(R.id.total_price, 12);
    }
    public ActivityMyCartBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable objects are registered with this binding.
        super(bindingComponent, root, 0);
        // Thirteen slots: the root plus the twelve id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.bottomLayout = (android.widget.RelativeLayout) bindings[9];
        this.container = (android.widget.FrameLayout) bindings[3];
        this.empty = (android.widget.LinearLayout) bindings[4];
        this.listView = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[6];
        this.rootCoordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clearing the root's plain tag means a later bind on this same view no longer finds the
        // layout tag and throws.
        this.rootCoordinator.setTag(null);
        this.pay = (android.widget.Button) bindings[11];
        this.progressContainer = (android.widget.LinearLayout) bindings[7];
        this.progressText = (android.widget.TextView) bindings[8];
        this.pullRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.selectAll = (android.widget.CheckBox) bindings[10];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.totalPrice = (android.widget.TextView) bindings[12];
        // Links this binding to the root so the library can retrieve it from the view.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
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
        // No variables are declared, so every id returns false, meaning the value was not
        // accepted.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered for observation, so no field change causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions feed the views, so resetting the flags completes the rebind and
            // hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }
    public static ActivityMyCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its id and may attach it to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_cart, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyCartBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view through bind so the tag is still checked.
        return bind(inflater.inflate(R.layout.activity_my_cart, null, false), bindingComponent);
    }
    public static ActivityMyCartBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyCartBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view that is not this layout's root, including one whose tag an earlier
        // binding already cleared.
        if (!"layout/activity_my_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyCartBinding(bindingComponent, view);
    }
}

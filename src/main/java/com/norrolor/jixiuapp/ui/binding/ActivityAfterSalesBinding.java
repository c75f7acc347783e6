/*
 * Binds the after-sales screen layout to view references and does nothing else: it has no
 * variables or expressions, so the class only finds views once. The static inflate and bind
 * methods all lead to the constructor. The constructor has mapBindings collect the toolbar,
 * titles, list, empty-state views and wuliuLayout into an array by slot, then stores each one as a
 * public final field. The dirty-flag methods keep the base class's rebind contract: a nonzero
 * mDirtyFlags means a rebind is pending, and executeBindings just clears it.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityAfterSalesBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has nothing to
     * nest.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is always the
     * root, so slots 1 to 7 plus the root give the size 8 passed in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.rl_empty, 5);
        sViewsWithIds.put(R.id.txt_empty, 6);
        sViewsWithIds.put(R.id.wuliu_layout, 7);
    }
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.RelativeLayout activityAfterSales;
    public final com.norrolor.widget.refreshendlesslistview.RefreshEndlessListview list;
    public final android.widget.RelativeLayout rlEmpty;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.TextView txtEmpty;
    public final android.widget.TextView wuliuLayout;

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 0x1, and
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with no variables: any nonzero value only means a rebind is
                // due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
     * There are no variables, so every id is rejected and false is returned without touching any
     * state.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the constructor passes 0 to super), so no field change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public ActivityAfterSalesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns views indexed by the slot numbers in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.activityAfterSales = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this same root finds null
        // and throws.
        this.activityAfterSales.setTag(null);
        this.list = (com.norrolor.widget.refreshendlesslistview.RefreshEndlessListview) bindings[4];
        this.rlEmpty = (android.widget.RelativeLayout) bindings[5];
        this.subtitle = (android.widget.TextView) bindings[3];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.txtEmpty = (android.widget.TextView) bindings[6];
        this.wuliuLayout = (android.widget.TextView) bindings[7];
        // Attaches this binding to the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityAfterSalesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAfterSalesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAfterSalesBinding>inflate(inflater, R.layout.activity_after_sales, root, attachToRoot, bindingComponent);
    }
    public static ActivityAfterSalesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAfterSalesBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_after_sales, null, false), bindingComponent);
    }
    public static ActivityAfterSalesBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAfterSalesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or one whose tag is null,
        // throws before a binding is built.
        if (!"layout/activity_after_sales_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAfterSalesBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_gateway_bottom_sheet layout, exposing its sheet container, close button,
 * price and choice text, product icon and grid as typed fields. The id table puts each view in a
 * fixed slot during mapBindings, and the constructor reads the slots back with casts. All
 * construction goes through the static inflate and bind methods. The layout has no variables, so
 * the dirty flag set by invalidateAll is simply cleared when the binding executes.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class GatewayBottomSheetBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids fill slots 1 to 7 after the root at 0, hence the size 8 passed to mapBindings.
        // Adding a view means adding an entry here and raising that size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.touch_outside, 1);
        sViewsWithIds.put(R.id.rl_bottomsheet, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.choosen, 5);
        sViewsWithIds.put(R.id.product_icon, 6);
        sViewsWithIds.put(R.id.grid_view, 7);
    }
    // views
    public final android.support.design.widget.CoordinatorLayout activityFollowerBottomSheet;
    public final android.widget.TextView choosen;
    public final android.widget.ImageView close;
    public final android.widget.GridView gridView;
    public final android.widget.TextView price;
    public final android.widget.ImageView productIcon;
    public final android.widget.FrameLayout rlBottomsheet;
    public final android.view.View touchOutside;

    /**
     * Every bit set counts as pending until the constructor's invalidateAll sets 0x1 and
     * executeBindings resets it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GatewayBottomSheetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 8 slots from the inflated tree; the casts below fail if the XML changes a view's
        // class, for example if grid_view is no longer a GridView.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityFollowerBottomSheet = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Drops the marker tag from the root before setRootTag records this binding there.
        this.activityFollowerBottomSheet.setTag(null);
        this.choosen = (android.widget.TextView) bindings[5];
        this.close = (android.widget.ImageView) bindings[3];
        this.gridView = (android.widget.GridView) bindings[7];
        this.price = (android.widget.TextView) bindings[4];
        this.productIcon = (android.widget.ImageView) bindings[6];
        this.rlBottomsheet = (android.widget.FrameLayout) bindings[2];
        this.touchOutside = (android.view.View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the lone dirty bit under the instance lock that hasPendingBindings and
        // executeBindings also hold.
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id returns false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static GatewayBottomSheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GatewayBottomSheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<GatewayBottomSheetBinding>inflate(inflater, R.layout.activity_gateway_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    public static GatewayBottomSheetBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GatewayBottomSheetBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, whose tag check confirms the
        // layout.
        return bind(inflater.inflate(R.layout.activity_gateway_bottom_sheet, null, false), bindingComponent);
    }
    public static GatewayBottomSheetBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GatewayBottomSheetBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying the activity_gateway_bottom_sheet marker tag passes; anything else,
        // including a null tag, throws.
        if (!"layout/activity_gateway_bottom_sheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GatewayBottomSheetBinding(bindingComponent, view);
    }
}

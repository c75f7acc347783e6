/*
 * Wraps layout_refund, exposing the amount text, the refund reason edit text and the photo grid as
 * public fields. setVariable accepts id 15 and reports success but reads nothing from the value.
 * setShouhou has no effect and getShouhou returns 0. executeBindings only clears the flags, so
 * every view is filled by callers through the fields.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public final class RefundBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three id-mapped views in slots 1 to 3, with the root at slot 0, giving the constructor's
     * array size of 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.txt_amount, 1);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.reason_refund, 2);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.grid_photo_refund, 3);
    }
    // views
    public final android.widget.GridView gridPhotoRefund;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.EditText reasonRefund;
    public final android.widget.TextView txtAmount;

    private long mDirtyFlags = -1L;

    public RefundBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root 0, txtAmount 1, reasonRefund 2, gridPhotoRefund 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.gridPhotoRefund = (android.widget.GridView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reasonRefund = (android.widget.EditText) bindings[2];
        this.txtAmount = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets after construction. Nothing here sets
                // 0x1.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for 15 without casting or reading the value, so an object of any type, or
        // null, is accepted.
        switch(variableId) {
            case 15 :
                // shouhou is accepted but not stored
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    public void setShouhou(int shouhou) {

    }
    /**
     * Returns 0 whatever was passed to setShouhou or setVariable.
     */
    public int getShouhou() {
        return 0;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are cleared, which ends the pending state; no view changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static RefundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RefundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.layout_refund, root, attachToRoot, bindingComponent);
    }
    public static RefundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RefundBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.layout_refund, null, false), bindingComponent);
    }
    public static RefundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RefundBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view other than the root of layout_refund throws before the constructor casts its
        // children.
        if (!"layout/layout_refund_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RefundBinding(bindingComponent, view);
    }
}

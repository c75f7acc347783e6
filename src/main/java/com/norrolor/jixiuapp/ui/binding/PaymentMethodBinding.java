/*
 * Wraps payment_method_layout, exposing its two text views, aliPay and payPal, as public fields
 * for callers to use directly. There are no variables, so the dirty flag only tracks the single
 * pass that invalidateAll schedules and that executeBindings clears without touching any view.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public final class PaymentMethodBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two id-mapped views in slots 1 and 2. The root takes slot 0, which gives the array
     * size of 3 used in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ali_pay, 1);
        sViewsWithIds.put(R.id.pay_pal, 2);
    }
    // views
    public final android.widget.TextView aliPay;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView payPal;

    private long mDirtyFlags = -1L;

    public PaymentMethodBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, aliPay 1, payPal 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.aliPay = (android.widget.TextView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payPal = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Sets flag 0x1 and requests a pass, so the binding reports pending until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, Object variable)  {
        // No variable ids exist for this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to a view. Clearing the flags is the only effect and ends the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static PaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.payment_method_layout, root, attachToRoot, bindingComponent);
    }
    public static PaymentMethodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PaymentMethodBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.payment_method_layout, null, false), bindingComponent);
    }
    public static PaymentMethodBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PaymentMethodBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view other than the root of payment_method_layout throws before the constructor
        // casts its children.
        if (!"layout/payment_method_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaymentMethodBinding(bindingComponent, view);
    }
}

/*
 * Holds references to the views of the order body row layout and writes no data into them. It has
 * no variables and observes no fields, so the dirty-flag cycle only records that a pass was
 * requested and then clears it. A caller gets an instance from one of the inflate overloads, or
 * from bind on a view that is already inflated. The constructor finds the views through
 * mapBindings and the id table, then schedules a first pass with invalidateAll. Callers read the
 * public view fields and fill them in themselves.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app.R;

public final class MyOrderBodyBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 belongs to the
     * root, so the constructor's casts at indexes 1 to 7 must match these numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(cn.pedant.SweetAlert.R.id.checkbox, 2);
        sViewsWithIds.put(R.id.img_item, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.txt_payment, 5);
        sViewsWithIds.put(R.id.txt_count, 6);
        sViewsWithIds.put(R.id.txt_status, 7);
    }
    // views
    public final android.widget.CheckBox checkbox;
    public final android.widget.ImageView imgItem;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout rl;
    public final android.widget.TextView txtCount;
    public final android.widget.TextView txtPayment;
    public final android.widget.TextView txtStatus;
    public final android.widget.TextView txtTitle;
    // runtime
    private long mDirtyFlags = -1;

    public MyOrderBodyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 8 is one more than the largest slot index in the table, 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkbox = (android.widget.CheckBox) bindings[2];
        this.imgItem = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rl = (android.widget.RelativeLayout) bindings[1];
        this.txtCount = (android.widget.TextView) bindings[6];
        this.txtPayment = (android.widget.TextView) bindings[5];
        this.txtStatus = (android.widget.TextView) bindings[7];
        this.txtTitle = (android.widget.TextView) bindings[4];
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }
    /**
     * This layout declares no variables, so every id is rejected with false and the value is
     * ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; the pass only clears the flags, so hasPendingBindings
        // reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static MyOrderBodyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MyOrderBodyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.jixiuapp.android.app.R.layout.view_my_order_body, root, attachToRoot, bindingComponent);
    }
    public static MyOrderBodyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyOrderBodyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry exactly this tag. A view from another layout, or one with no tag, is
        // rejected with a RuntimeException that shows the tag it found.
        if (!"layout/view_my_order_body_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyOrderBodyBinding(bindingComponent, view);
    }
    public static MyOrderBodyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MyOrderBodyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind, so the same tag check
        // applies.
        return bind(inflater.inflate(com.jixiuapp.android.app.R.layout.view_my_order_body, null, false), bindingComponent);
    }
}

/*
 * Binds the change-product layout and exposes its reason text field and photo grid. No model is
 * stored, so executeBindings only clears the dirty flags and writes nothing to the views. The
 * static inflate and bind factories build an instance only for a root view tagged for this layout.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ChangeProductBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two views found by id fill slots 1 and 2; slot 0 is the root, which is found through its
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText changeReason;
    public final GridView gridPhotoChange;
    private final LinearLayout root;

    static {
        sViewsWithIds.put(R.id.change_reason, 1);
        sViewsWithIds.put(R.id.grid_photo_change, 2);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ChangeProductBinding(DataBindingComponent bindingComponent, View root) {
        // Declares 0 observed fields, so nothing is registered for change events and onFieldChange
        // has nothing to route.
        super(bindingComponent, root, 0);
        // 3 slots in all: the root, the reason field and the photo grid.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.changeReason = (EditText) bindings[1];
        this.gridPhotoChange = (GridView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting 0x2 makes hasPendingBindings return true until the next executeBindings
                // resets the mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 15 :
                break;
            default:
                return false;
        }
        return true;
    }

    public void setShouhou(int shouhou) {
    }

    public int getShouhou() {
        return 0;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no values to copy, a pass only resets the mask to 0, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    public static ChangeProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ChangeProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and builds the binding, attaching it to
        // root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_change_product, root, attachToRoot, bindingComponent);
    }
    public static ChangeProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ChangeProductBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.layout_change_product, null, false), bindingComponent);
    }
    public static ChangeProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChangeProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without the tag for this layout, including an untagged one, is rejected with a
        // RuntimeException.
        if (!"layout/layout_change_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangeProductBinding(bindingComponent, view);
    }
}

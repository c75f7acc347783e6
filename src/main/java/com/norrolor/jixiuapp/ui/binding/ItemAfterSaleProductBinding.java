/*
 * Binds an after-sale product row to a ProductViewModel, writing its name and quantity into two
 * text views. setProduct registers the model in observable slot 0 and sets the product bit. A
 * whole-object change callback sets the same bit. executeBindings then snapshots and clears the
 * bits and writes both texts. The row has no nested layouts and no id-only views, so both static
 * tables are null.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel;

public
final class ItemAfterSaleProductBinding extends ViewDataBinding  {

    private final static ViewDataBinding.IncludedLayouts includedLayouts;
    private final static android.util.SparseIntArray sViewsWithIds;

    static {
        // Null tables tell mapBindings that no slot is a nested layout and no view is found by id
        // alone.
        includedLayouts = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView productName;
    public final android.widget.TextView productQty;
    // variables
    private ProductViewModel mProduct;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ItemAfterSaleProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A single observable slot, for the product.
        super(bindingComponent, root, 1);
        // Three slots: the root and the two text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productName = (android.widget.TextView) bindings[1];
        this.productName.setTag(null);
        this.productQty = (android.widget.TextView) bindings[2];
        this.productQty.setTag(null);
        setRootTag(root);
        // Schedules the first pass. The 0x2 bit set by invalidateAll is inside the 0x3 mask used
        // by executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means refresh everything. Product changes use 0x1.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 11 is the product. Other ids return false and change nothing.
            if (11 == variableId) {
                setProduct((ProductViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setProduct(ProductViewModel Product) {
        // Moves the observer in slot 0 from the previous product to this one, so later changes of
        // this model reach onFieldProduct.
        updateRegistration(0, Product);
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises property 11 on this binding for anyone observing it. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public ProductViewModel getProduct() {
        return mProduct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldProduct(object, fieldId);
        }
        return false;
    }
    private boolean onFieldProduct(Object object, int fieldId) {
        switch (fieldId) {
            // Only the whole-object id 0 marks the row dirty. Other property ids return false and
            // are not rebound.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock so a concurrent setProduct or change
            // callback is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence productProductQty = null;
        java.lang.CharSequence productName1 = null;
        com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel product = mProduct;

        // Either bit qualifies: 0x1 from a product change or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null product leaves both texts null, which blanks both views.
                if (product != null) {
                    // read product.ProductQty
                    productProductQty = product.getProductQty();
                    // read product.Name
                    productName1 = product.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productName1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productQty, productProductQty);
        }
    }

    public static ItemAfterSaleProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAfterSaleProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil with the given parent and attach flag. The parent and flag are used
        // by the inflater.
        return DataBindingUtil.<ItemAfterSaleProductBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.item_after_sale_product, root, attachToRoot, bindingComponent);
    }
    public static ItemAfterSaleProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAfterSaleProductBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.item_after_sale_product, null, false), bindingComponent);
    }
    public static ItemAfterSaleProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAfterSaleProductBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted. Other views throw a RuntimeException
        // naming the tag found.
        if (!"layout/item_after_sale_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAfterSaleProductBinding(bindingComponent, view);
    }

}

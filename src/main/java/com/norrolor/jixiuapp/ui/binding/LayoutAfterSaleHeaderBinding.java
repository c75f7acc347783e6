/*
 * Binds a header that includes an item_after_sale_product layout and a refund-id text view. A
 * ProductViewModel set here is forwarded to the included binding. The refund id is only exposed
 * for callers to fill. invalidateAll, hasPendingBindings and executeBindings each pass through to
 * the included binding, so parent and child rebind as one unit. setProduct registers the model for
 * whole-object change events, and a dirty product is handed to the child on the next pass.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class LayoutAfterSaleHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 3 is the size of the bindings array: the root, the included layout and the refund-id
        // view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // Declares one include under the root (slot 0), named item_after_sale_product, placed at
        // slot 1 and inflated from that layout. mapBindings therefore puts a child binding at slot
        // 1, not a view.
        includedLayouts.setIncludes(
            0, new String[] {"item_after_sale_product"}, new int[] {1}, new int[] {R.layout.item_after_sale_product});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refund_id, 2);
    }
    private final ItemAfterSaleProductBinding itemAfterSaleProductBinding;
    private final RelativeLayout rootLayout;
    public final TextView refundId;
    // variables
    private ProductViewModel product;
    /**
     * 0x1 marks a product change, and 0x2 marks a full invalidate. Both are tested with the mask
     * 0x3.
     */
    private long mDirtyFlags = -1L;

    public LayoutAfterSaleHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
        // Slot 1 holds the included layout's own binding object, created while the views were
        // mapped.
        this.itemAfterSaleProductBinding = (ItemAfterSaleProductBinding) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refundId = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also rewrites the included product
        // views.
        itemAfterSaleProductBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (itemAfterSaleProductBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 11 carries the product. Other ids return false.
            case 11 :
                setProduct((ProductViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public final void setProduct(ProductViewModel Product) {
        // The new model is observed as local field 0, so whole-object changes set 0x1 again
        // through onProductChange.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public final ProductViewModel getProduct() {
        return product;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProductChange(fieldId);
        }
        return false;
    }
    private boolean onProductChange(int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the product dirty. Any other single property change returns
            // false and schedules nothing.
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
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel product = this.product;

        // The product is passed down only when one of the two flags is set. Otherwise the child
        // keeps its current model.
        if ((dirtyFlags & 0x3L) != 0) {
            itemAfterSaleProductBinding.setProduct(product);
        }
        // Runs on every pass, so changes the child has queued on its own are flushed here as well,
        // even when the product itself did not change.
        itemAfterSaleProductBinding.executePendingBindings();
    }

    public static LayoutAfterSaleHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutAfterSaleHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutAfterSaleHeaderBinding>inflate(inflater, R.layout.layout_after_sale_header, root, attachToRoot, bindingComponent);
    }
    public static LayoutAfterSaleHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutAfterSaleHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_after_sale_header, null, false), bindingComponent);
    }
    public static LayoutAfterSaleHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutAfterSaleHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the header layout's root carries this marker tag. Any other view, or a root whose
        // tag was cleared by an earlier binding, throws.
        if (!"layout/layout_after_sale_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutAfterSaleHeaderBinding(bindingComponent, view);
    }
}

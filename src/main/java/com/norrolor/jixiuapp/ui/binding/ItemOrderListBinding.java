/*
 * Wraps the item_order_list layout and keeps a field for each of its seven id'd views, so callers
 * can fill in order rows by hand. The layout declares no data variables, so a binding pass only
 * clears the dirty flag. The static factories either inflate the layout or accept an
 * already-inflated view whose tag names this layout. The constructor then maps the view tree into
 * an array whose slots match sViewsWithIds and keeps each slot in a field.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.widget.SquareWidthImageView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ItemOrderListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids take slots 1
     * to 7, and the array needs 8 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.total_item, 1);
        sViewsWithIds.put(R.id.order_status, 2);
        sViewsWithIds.put(R.id.img_item, 3);
        sViewsWithIds.put(R.id.product_name, 4);
        sViewsWithIds.put(R.id.item_price, 5);
        sViewsWithIds.put(R.id.total_quantity, 6);
        sViewsWithIds.put(R.id.total_price, 7);
    }
    /**
     * Starts all-ones so hasPendingBindings reports true from construction, even before
     * invalidateAll sets the single real flag.
     */
    private long mDirtyFlags = -1L;
    public final SquareWidthImageView imgItem;
    public final TextView itemPrice;
    private final LinearLayout rootLayout;
    public final TextView orderStatus;
    public final TextView productName;
    public final TextView totalItem;
    public final TextView totalPrice;
    public final TextView totalQuantity;

    public ItemOrderListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root plus seven id'd views. Each index read below must match the value
        // stored for that id in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds);
        this.imgItem = (SquareWidthImageView) bindings[3];
        this.itemPrice = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag from the root. A second bind call on the same view then
        // fails the tag check in bind.
        this.rootLayout.setTag(null);
        this.orderStatus = (TextView) bindings[2];
        this.productName = (TextView) bindings[4];
        this.totalItem = (TextView) bindings[1];
        this.totalPrice = (TextView) bindings[7];
        this.totalQuantity = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. With no variables there is nothing to recompute, so it
                // only marks a pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected with false.
        return false;
    }


    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is written, so the view contents come solely from the
            // caller.
            mDirtyFlags = 0;
        }
    }

    public static ItemOrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemOrderListBinding>inflate(inflater, R.layout.item_order_list, root, attachToRoot, bindingComponent);
    }
    public static ItemOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through bind and
        // its tag check.
        return bind(inflater.inflate(R.layout.item_order_list, null, false), bindingComponent);
    }
    public static ItemOrderListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this exact tag. Any other view, a null tag, or a
        // root already bound (its tag cleared) throws.
        if (!"layout/item_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderListBinding(bindingComponent, view);
    }
}

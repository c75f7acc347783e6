/*
 * Holds references to the six id'd views of the item_product_detail layout: image, name, price,
 * quantity, a small number picker and a channel label. It declares no data variables, so callers
 * set those views directly. The inflate overloads funnel into either DataBindingUtil or bind. bind
 * accepts a view only if its tag names this layout, then builds the binding, which maps the views
 * into fields and schedules an empty binding pass.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.widget.NumberPickerViewSmall;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ItemProductDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Each id gets a slot in the bindings array. Slot 0 belongs to the root, so the six ids use 1
     * to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.product_img, 1);
        sViewsWithIds.put(R.id.product_name, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.quantity, 4);
        sViewsWithIds.put(R.id.number_picker_small, 5);
        sViewsWithIds.put(R.id.channel, 6);
    }
    /**
     * All bits set at start, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    public final TextView channel;
    private final LinearLayout rootLayout;
    public final NumberPickerViewSmall numberPickerSmall;
    public final TextView price;
    public final ImageView productImg;
    public final TextView productName;
    public final TextView quantity;

    public ItemProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 7 is the root slot plus six id'd views, matching the highest index 6 used
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds);
        this.channel = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root, so bind on this same view afterwards
        // throws.
        this.rootLayout.setTag(null);
        this.numberPickerSmall = (NumberPickerViewSmall) bindings[5];
        this.price = (TextView) bindings[3];
        this.productImg = (ImageView) bindings[1];
        this.productName = (TextView) bindings[2];
        this.quantity = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 means a pass is pending. executeBindings clears it without
                // touching views.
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
        // Returns false for any id because this layout has no variables to accept.
        return false;
    }


    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    public static ItemProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemProductDetailBinding>inflate(inflater, R.layout.item_product_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemProductDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemProductDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent, attachToRoot must be false, and bind then validates the inflated
        // root's tag.
        return bind(inflater.inflate(R.layout.item_product_detail, null, false), bindingComponent);
    }
    public static ItemProductDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemProductDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a root already bound
        // (its tag was cleared by the constructor).
        if (!"layout/item_product_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductDetailBinding(bindingComponent, view);
    }
}

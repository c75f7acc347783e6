/*
 * Binds one ProductViewModel to a product tile. It loads the image with a placeholder and sets the
 * price text, price icon and product name; the pre-sale, sold-out and expired labels are only
 * exposed as fields. setProduct or setVariable stores the model, registers it for change callbacks
 * and marks it dirty. A whole-object change event from the model marks it dirty again.
 * executeBindings then takes the flags under the lock, reads the four getters and writes them to
 * the views.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel;
import com.norrolor.jixiuapp.util.CustomBindingAdapter;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ItemProductLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the three status labels have ids here. The image, name and price views are found by
     * their binding tags and fill slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pre_sale, 4);
        sViewsWithIds.put(R.id.sold_out, 5);
        sViewsWithIds.put(R.id.expired, 6);
    }
    public final TextView expired;
    public final ImageView image;
    public final LinearLayout infoContainer;
    public final TextView preSale;
    public final TextView price;
    public final TextView productName;
    public final TextView soldOut;
    // variables
    private ProductViewModel product;
    /**
     * Bit 0x1 means the product reference or its contents changed; bit 0x2 is set by
     * invalidateAll. The initial all-ones value makes any first pass rebind everything.
     */
    private long mDirtyFlags = -1L;

    public ItemProductLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; the product uses local field id 0 in
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds);
        this.expired = (TextView) bindings[6];
        this.image = (ImageView) bindings[1];
        // Tag-bound views have their binding tags cleared once found, so the tags cannot be
        // matched again.
        this.image.setTag(null);
        this.infoContainer = (LinearLayout) bindings[0];
        this.infoContainer.setTag(null);
        this.preSale = (TextView) bindings[4];
        this.price = (TextView) bindings[3];
        this.price.setTag(null);
        this.productName = (TextView) bindings[2];
        this.productName.setTag(null);
        this.soldOut = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still passes the 0x3 test in executeBindings, so a full invalidate
                // rewrites every bound view.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch(variableId) {
            // 11 is the variable id this binding uses for product. It is the same id passed to
            // notifyPropertyChanged in setProduct. Any other id returns false.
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
        // Registers the new model as an observable under local field 0 before the field is
        // replaced, so changes from the model route to onFieldChange. A null model is stored as
        // is.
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
            // Field id 0 is a change notification for the whole object. Changes to any other
            // single property return false and trigger no rebind.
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
        // Flags are copied and reset under the lock. A change arriving during the view writes sets
        // fresh bits and is picked up by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable productPriceIcon = null;
        CharSequence productProductName = null;
        CharSequence productPriceValue = null;
        java.lang.String productProductImage = null;
        com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel product = this.product;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null product leaves all four values null. The image then gets a null source
                // with the placeholder, and both texts are set to null.
                if (product != null) {
                    // read Product.priceIcon
                    productPriceIcon = product.getPriceIcon();
                    // read Product.productName
                    productProductName = product.getProductName();
                    // read Product.priceValue
                    productPriceValue = product.getPriceValue();
                    // read Product.productImage
                    productProductImage = product.getProductImage();
                }
        }
        // Example: after setProduct only, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so all four views
        // are rewritten together. There is no per-property update.
        if ((dirtyFlags & 0x3L) != 0) {

            CustomBindingAdapter.loadImage(this.image, productProductImage, android.databinding.DynamicUtil.getDrawableFromResource(image, R.drawable.placeholder));
            TextViewBindingAdapter.setText(this.price, productPriceValue);
            // The icon is applied to the price view after its text is set, through a static helper
            // on the model class.
            com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel.setPriceImg(this.price, productPriceIcon);
            TextViewBindingAdapter.setText(this.productName, productProductName);
        }
    }

    public static ItemProductLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemProductLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemProductLayoutBinding>inflate(inflater, R.layout.item_product_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemProductLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemProductLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_product_layout, null, false), bindingComponent);
    }
    public static ItemProductLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemProductLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires the layout's marker tag on the root. A root that was already bound has had its
        // tag cleared, so bind on it throws.
        if (!"layout/item_product_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductLayoutBinding(bindingComponent, view);
    }
}

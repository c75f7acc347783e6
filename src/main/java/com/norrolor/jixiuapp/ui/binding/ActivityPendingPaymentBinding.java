/*
 * Binds the pending-payment screen layout, with its address, order and product views, to public
 * final fields. No variables or expressions are declared, so this class never writes any view
 * content. It exposes the sixteen id-mapped views so other code can fill them. Construction is the
 * only real work: mapBindings returns a 17-slot array, each slot is cast to its view type, and the
 * root's layout tag is cleared. The dirty-flag methods still follow the base class's contract,
 * with executeBindings only resetting the flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityPendingPaymentBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null: no other binding layout is included.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry gives an id-mapped view its slot. Slots 1 to 16 here plus the root at 0 make the
     * array length of 17.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.info_layout, 4);
        sViewsWithIds.put(R.id.img, 5);
        sViewsWithIds.put(R.id.shipping_address, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.mobile, 8);
        sViewsWithIds.put(R.id.layout_order_info, 9);
        sViewsWithIds.put(R.id.order_id, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.item_layout, 12);
        sViewsWithIds.put(R.id.product_img, 13);
        sViewsWithIds.put(R.id.product_name, 14);
        sViewsWithIds.put(R.id.price, 15);
        sViewsWithIds.put(R.id.channel, 16);
    }
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.RelativeLayout activityPendingPayment;
    public final android.widget.TextView channel;
    /**
     * Typed as a plain View because only view-level access is needed for this slot.
     */
    public final android.view.View divider;
    public final android.widget.ImageView img;
    public final android.widget.RelativeLayout infoLayout;
    public final android.widget.RelativeLayout itemLayout;
    public final android.widget.RelativeLayout layoutOrderInfo;
    public final android.widget.TextView mobile;
    public final android.widget.TextView name;
    public final android.widget.TextView orderId;
    public final android.widget.TextView price;
    public final android.widget.ImageView productImg;
    public final android.widget.TextView productName;
    public final android.widget.TextView shippingAddress;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView toolbarTitle;

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables a single bit stands for "everything". Any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later rather than binding right now.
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

    /**
     * Always false, because no variable id belongs to this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are registered (observed count 0 in the constructor), so no change can dirty
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag under the lock. No view is read or written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public ActivityPendingPaymentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size must equal the highest slot plus one: 16 + 1 = 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Each cast must match the view class in the layout at that id. A mismatch throws
        // ClassCastException during construction.
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.activityPendingPayment = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag that bind tested, so this root cannot be bound a second time.
        this.activityPendingPayment.setTag(null);
        this.channel = (android.widget.TextView) bindings[16];
        this.divider = (android.view.View) bindings[11];
        this.img = (android.widget.ImageView) bindings[5];
        this.infoLayout = (android.widget.RelativeLayout) bindings[4];
        this.itemLayout = (android.widget.RelativeLayout) bindings[12];
        this.layoutOrderInfo = (android.widget.RelativeLayout) bindings[9];
        this.mobile = (android.widget.TextView) bindings[8];
        this.name = (android.widget.TextView) bindings[7];
        this.orderId = (android.widget.TextView) bindings[10];
        this.price = (android.widget.TextView) bindings[15];
        this.productImg = (android.widget.ImageView) bindings[13];
        this.productName = (android.widget.TextView) bindings[14];
        this.shippingAddress = (android.widget.TextView) bindings[6];
        this.subtitle = (android.widget.TextView) bindings[3];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Starts with a pending rebind, like every binding built here.
        invalidateAll();
    }

    public static ActivityPendingPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPendingPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil so that attachToRoot and the parent's layout params are honoured.
        return android.databinding.DataBindingUtil.<ActivityPendingPaymentBinding>inflate(inflater, R.layout.activity_pending_payment, root, attachToRoot, bindingComponent);
    }
    public static ActivityPendingPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPendingPaymentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.activity_pending_payment, null, false), bindingComponent);
    }
    public static ActivityPendingPaymentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPendingPaymentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or this root after binding (tag now null), throws here.
        if (!"layout/activity_pending_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPendingPaymentBinding(bindingComponent, view);
    }
}

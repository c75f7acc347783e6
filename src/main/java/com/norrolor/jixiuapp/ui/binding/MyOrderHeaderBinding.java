/*
 * Binds one OrderDetailViewModel to the order header layout. The model's status, order id and
 * confirm-button visibility are written to three views; the other views are only exposed as fields
 * for callers to fill. setOrderModel, or setVariable with id 9, stores the model, registers it in
 * observer slot 0 and sets dirty bit 0x1. A change notification from the model arrives through
 * onFieldChange and sets the same bit, while invalidateAll sets bit 0x2. Either bit makes
 * executeBindings read the three getters and push the results to the views.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.ui.viewmodel.OrderDetailViewModel;

import org.anyrtc.rtmpc_hybird.R;

public final class MyOrderHeaderBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Slot 0 is the root, and slots 1 to 3 are the three views written by executeBindings, which
     * have no entry here. These ids fill slots 4 to 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.root_view, 5);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.line2, 6);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.txt_pay, 7);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.gold_total, 8);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.diamond_total, 9);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.guild_point_total, 10);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.money_total, 11);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.points_total, 12);
    }
    // views
    public final android.widget.TextView btnConfirmReceive;
    public final android.widget.TextView diamondTotal;
    public final android.widget.TextView goldTotal;
    public final android.widget.TextView guildPointTotal;
    public final android.view.View line1;
    public final android.view.View line2;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView moneyTotal;
    public final android.widget.TextView pointsTotal;
    public final android.widget.LinearLayout rootView;
    public final android.widget.TextView status;
    public final android.widget.TextView totalItem;
    public final android.widget.TextView txtPay;
    // variables
    private OrderDetailViewModel orderModel;
    // runtime
    private long mDirtyFlags = -1;

    public MyOrderHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observer slot, which setOrderModel fills at index 0.
        super(bindingComponent, root, 1);
        // 13 is one more than the largest slot index, 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnConfirmReceive = (android.widget.TextView) bindings[3];
        this.btnConfirmReceive.setTag(null);
        this.diamondTotal = (android.widget.TextView) bindings[9];
        this.goldTotal = (android.widget.TextView) bindings[8];
        this.guildPointTotal = (android.widget.TextView) bindings[10];
        this.line1 = (android.view.View) bindings[4];
        this.line2 = (android.view.View) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyTotal = (android.widget.TextView) bindings[11];
        this.pointsTotal = (android.widget.TextView) bindings[12];
        this.rootView = (android.widget.LinearLayout) bindings[5];
        this.status = (android.widget.TextView) bindings[2];
        this.status.setTag(null);
        this.totalItem = (android.widget.TextView) bindings[1];
        this.totalItem.setTag(null);
        this.txtPay = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 9 is the only id accepted, and its value is cast to OrderDetailViewModel, so any
        // other type for it throws ClassCastException. Every other id returns false and the value
        // is ignored.
        switch(variableId) {
            // variable id of orderModel
            case 9 :
                setOrderModel((OrderDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
            return variableSet;
    }

    public void setOrderModel(OrderDetailViewModel OrderModel) {
        // Registers the model in observer slot 0, which is the path by which its change
        // notifications reach onFieldChange.
        updateRegistration(0, OrderModel);
        this.orderModel = OrderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 9 that setVariable accepts, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public OrderDetailViewModel getOrderModel() {
        return orderModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is ever registered, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onOrderModelChanged(fieldId);
        }
        return false;
    }
    private boolean onOrderModelChanged(int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the views dirty. A notification for any other property id
            // returns false and schedules no update.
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
        // The flags are copied and reset together under the lock. A change that arrives while the
        // views are being written sets a bit again, so a later pass handles it and it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence orderModelStatus = null;
        int orderModelConfirmationReceivedButtonVisibility = View.VISIBLE;
        CharSequence orderModelOrderId = null;
        // The local copy keeps all three reads on the same model even if setOrderModel runs in the
        // meantime.
        OrderDetailViewModel orderModel = this.orderModel;

        // With a null orderModel the defaults are written. View.VISIBLE keeps the
        // button shown, and status and totalItem get null text.
        if ((dirtyFlags & 0x3L) != 0 && orderModel != null) {
                // read orderModel.status
                orderModelStatus = orderModel.getStatus();
                // read orderModel.confirmationReceivedButtonVisibility
                orderModelConfirmationReceivedButtonVisibility = orderModel.getConfirmationReceivedButtonVisibility();
                // read orderModel.orderId
                orderModelOrderId = orderModel.getOrderId();
        }
        // The mask 0x3 covers both bits. For example, after invalidateAll the flags are 0x2, and
        // 0x2 & 0x3 = 0x2, so all three views are written; with flags at 0 the pass changes
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnConfirmReceive.setVisibility(orderModelConfirmationReceivedButtonVisibility);
            TextViewBindingAdapter.setText(this.status, orderModelStatus);
            TextViewBindingAdapter.setText(this.totalItem, orderModelOrderId);
        }
    }

    public static MyOrderHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MyOrderHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.jixiuapp.android.app.R.layout.view_my_order_header, root, attachToRoot, bindingComponent);
    }
    public static MyOrderHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyOrderHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this tag is accepted; any other tag, or none, throws.
        if (!"layout/view_my_order_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyOrderHeaderBinding(bindingComponent, view);
    }
    public static MyOrderHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MyOrderHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jixiuapp.android.app.R.layout.view_my_order_header, null, false), bindingComponent);
    }
}

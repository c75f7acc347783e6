/*
 * Binds an activity_multi_order layout and copies text from two observable view models into six
 * text views: order id and date come from model, and name, mobile, post code and shipping address
 * come from user. The setters and the change callbacks set dirty bits, 0x1 for model and 0x2 for
 * user, then request a rebind, and invalidateAll sets 0x4. executeBindings takes and clears the
 * bits under the lock and then refreshes only the groups whose bits are set. The static inflate
 * and bind methods check the root's tag before construction.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.shopping.TotalPriceView;
import com.norrolor.jixiuapp.ui.viewmodel.CurrentUserViewModel;
import com.norrolor.jixiuapp.ui.viewmodel.PaymentSuccessViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityMultiOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Read on each executeBindings pass. Null is allowed and makes the order id and date text
     * null.
     */
    private PaymentSuccessViewModel model;
    private CurrentUserViewModel user;
    /**
     * Bit 0x1 means model changed, 0x2 means user changed and 0x4 means refresh everything. The
     * starting -1 sets every bit, so the first pass covers both groups.
     */
    private long dirtyFlags = -1;
    public final Toolbar actionbarToolbar;
    public final LinearLayout activityOrder;
    public final TextView buyButton;
    public final TextView date;
    public final TotalPriceView diamondTotal;
    public final View divider;
    public final View divider1;
    public final View divider2;
    public final ImageView editInfoIcon;
    public final TotalPriceView goldTotal;
    public final TotalPriceView guildPointTotal;
    public final ImageView img;
    public final LinearLayout infoLayout;
    public final RelativeLayout layoutOrderInfo;
    public final LinearLayout llItem;
    public final RelativeLayout methodLayout;
    public final TextView mobile;
    public final TotalPriceView moneyTotal;
    public final TextView name;
    public final TextView orderId;
    public final TotalPriceView pointsTotal;
    public final TextView postCode;
    public final LinearLayout priceLayout;
    public final TextView provider;
    public final TextView shippingAddress;
    public final TextView subtitle;
    public final TextView toolbarTitle;

    static {
        // Slots 7 to 26 hold the views with ids. Slots 1 to 6 are the six text views that receive
        // values, which the constructor also reads from the mapBindings array.
        sViewsWithIds.put(R.id.actionbar_toolbar, 7);
        sViewsWithIds.put(R.id.toolbar_title, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.info_layout, 10);
        sViewsWithIds.put(R.id.img, 11);
        sViewsWithIds.put(R.id.edit_info_icon, 12);
        sViewsWithIds.put(R.id.layout_order_info, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.ll_item, 15);
        sViewsWithIds.put(R.id.divider1, 16);
        sViewsWithIds.put(R.id.price_layout, 17);
        sViewsWithIds.put(R.id.gold_total, 18);
        sViewsWithIds.put(R.id.diamond_total, 19);
        sViewsWithIds.put(R.id.guild_point_total, 20);
        sViewsWithIds.put(R.id.money_total, 21);
        sViewsWithIds.put(R.id.points_total, 22);
        sViewsWithIds.put(R.id.divider2, 23);
        sViewsWithIds.put(R.id.method_layout, 24);
        sViewsWithIds.put(R.id.provider, 25);
        sViewsWithIds.put(R.id.buy_button, 26);
    }
    public ActivityMultiOrderBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable slots, local field 0 for model and 1 for user, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Twenty-seven slots: slot 0 for the root plus slots 1 to 26.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[7];
        this.activityOrder = (android.widget.LinearLayout) bindings[0];
        // The tags on the root and on the six bound text views are cleared after lookup. The
        // root's cleared tag makes a second bind on the same view throw.
        this.activityOrder.setTag(null);
        this.buyButton = (android.widget.TextView) bindings[26];
        this.date = (android.widget.TextView) bindings[6];
        this.date.setTag(null);
        this.diamondTotal = (com.norrolor.jixiuapp.ui.shopping.TotalPriceView) bindings[19];
        this.divider = (android.view.View) bindings[14];
        this.divider1 = (android.view.View) bindings[16];
        this.divider2 = (android.view.View) bindings[23];
        this.editInfoIcon = (android.widget.ImageView) bindings[12];
        this.goldTotal = (com.norrolor.jixiuapp.ui.shopping.TotalPriceView) bindings[18];
        this.guildPointTotal = (com.norrolor.jixiuapp.ui.shopping.TotalPriceView) bindings[20];
        this.img = (android.widget.ImageView) bindings[11];
        this.infoLayout = (android.widget.LinearLayout) bindings[10];
        this.layoutOrderInfo = (android.widget.RelativeLayout) bindings[13];
        this.llItem = (android.widget.LinearLayout) bindings[15];
        this.methodLayout = (android.widget.RelativeLayout) bindings[24];
        this.mobile = (android.widget.TextView) bindings[3];
        this.mobile.setTag(null);
        this.moneyTotal = (com.norrolor.jixiuapp.ui.shopping.TotalPriceView) bindings[21];
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        this.orderId = (android.widget.TextView) bindings[5];
        this.orderId.setTag(null);
        this.pointsTotal = (com.norrolor.jixiuapp.ui.shopping.TotalPriceView) bindings[22];
        this.postCode = (android.widget.TextView) bindings[4];
        this.postCode.setTag(null);
        this.priceLayout = (android.widget.LinearLayout) bindings[17];
        this.provider = (android.widget.TextView) bindings[25];
        this.shippingAddress = (android.widget.TextView) bindings[1];
        this.shippingAddress.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[9];
        this.toolbarTitle = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both the 0x5 and 0x6 masks in executeBindings, so every bound
                // text view is refreshed.
                dirtyFlags = 0x4;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        // 8 and 16 are the variable ids this binding accepts, the same numbers its setters pass to
        // notifyPropertyChanged. A non-null value of the wrong type throws ClassCastException at
        // the cast, and any other id returns false.
        switch(variableId) {
            case 8 :
                setModel((PaymentSuccessViewModel) variable);
                return true;
            case 16 :
                setUser((CurrentUserViewModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(PaymentSuccessViewModel model) {
        // Moves the observer in slot 0 from the previous model to the new one, so changes on the
        // old object stop reaching onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(8);
        // The bit is set before requestRebind, so the scheduled pass sees the model group as
        // dirty.
        super.requestRebind();
    }
    public PaymentSuccessViewModel getModel() {
        return model;
    }
    public void setUser(CurrentUserViewModel user) {
        // Same steps as setModel, using slot 1, bit 0x2 and variable id 16.
        updateRegistration(1, user);
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public CurrentUserViewModel getUser() {
        return user;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onModelChanged(fieldId);
            case 1 :
                return onUserChanged(fieldId);
        }
        return false;
    }
    private boolean onModelChanged(int fieldId) {
        // Only field id 0 marks the model group dirty. Any other property id returns false and
        // leaves the views unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUserChanged(int fieldId) {
        // Mirrors onModelChanged for the user group and bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then updates the views outside it. A change
        // that arrives during the updates sets new bits and gets its own pass rather than being
        // wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence modelOrderId = null;
        java.lang.CharSequence userUserShippingAddress = null;
        // Copying the fields into locals keeps one reference for the whole pass, even if a setter
        // replaces the object meanwhile.
        com.norrolor.jixiuapp.ui.viewmodel.PaymentSuccessViewModel model = this.model;
        java.lang.CharSequence userUserName = null;
        java.lang.CharSequence userUserMobile = null;
        com.norrolor.jixiuapp.ui.viewmodel.CurrentUserViewModel user = this.user;
        java.lang.CharSequence modelOrderDate = null;
        java.lang.CharSequence userUserPostCode = null;

        // 0x5 is the model bit plus the full-refresh bit. For example, after only setUser the
        // flags are 0x2, and 0x2 & 0x5 is 0, so the model getters are skipped.
        if ((dirtyFlags & 0x5) != 0) {


                // With a null model both values stay null and are written to the views as null.
                if (model != null) {
                    // read model.orderId
                    modelOrderId = model.getOrderId();
                    // read model.orderDate
                    modelOrderDate = model.getOrderDate();
                }
        }
        // 0x6 is the user bit plus the full-refresh bit, so after only setModel (0x1) the user
        // getters are skipped.
        if ((dirtyFlags & 0x6) != 0) {


                // With a null user all four values stay null and are passed to setText as null.
                if (user != null) {
                    // read user.userShippingAddress
                    userUserShippingAddress = user.getUserShippingAddress();
                    // read user.userName
                    userUserName = user.getUserName();
                    // read user.userMobile
                    userUserMobile = user.getUserMobile();
                    // read user.userPostCode
                    userUserPostCode = user.getUserPostCode();
                }
        }
        // The view writes reuse the read masks, so a group is written only in a pass where it was
        // read.
        if ((dirtyFlags & 0x6) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobile, userUserMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, userUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.postCode, userUserPostCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingAddress, userUserShippingAddress);
        }
        // For example, after invalidateAll the flags are 0x4, and 0x4 & 0x5 is 0x4, so the date
        // and order id are rewritten too.
        if ((dirtyFlags & 0x5) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, modelOrderDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderId, modelOrderId);
        }
    }
    public static ActivityMultiOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMultiOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its id, optionally attaches it to root, and
        // returns this binding.
        return DataBindingUtil.inflate(inflater, R.layout.activity_multi_order, root, attachToRoot, bindingComponent);
    }
    public static ActivityMultiOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMultiOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_multi_order, null, false), bindingComponent);
    }
    public static ActivityMultiOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMultiOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view that is not this layout's root, or one whose tag an earlier binding
        // already cleared.
        if (!"layout/activity_multi_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMultiOrderBinding(bindingComponent, view);
    }
}

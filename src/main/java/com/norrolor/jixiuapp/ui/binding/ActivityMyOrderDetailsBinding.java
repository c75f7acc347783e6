/*
 * Binds the order-details screen layout to two data objects, an order-detail model and a shipment
 * model, and exposes all of its views as typed fields. setModel and setShipment, or setVariable
 * with ids 8 and 14, store the object, register it for change callbacks in slot 0 or 2, mark a
 * dirty bit and request a rebind. Change callbacks come back through onFieldChange, which
 * dispatches by slot and marks the same bits. executeBindings snapshots and clears the flag word,
 * then refreshes only the view groups whose bits are set. The model drives the order texts, button
 * texts and subtitle visibility. The shipment drives the contact texts and the visibility of the
 * buttons and the info panel.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityMyOrderDetailsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that no expression touches are found by id and take slots 12 to 28. Slots 0 to 11
        // hold the root and the views that expressions update, which carry binding tags that the
        // constructor clears.
        sViewsWithIds.put(R.id.actionbar_toolbar, 12);
        sViewsWithIds.put(R.id.img, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.layout_order_info, 15);
        sViewsWithIds.put(R.id.parcel_txt, 16);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.ll_item, 18);
        sViewsWithIds.put(R.id.divider1, 19);
        sViewsWithIds.put(R.id.price_layout, 20);
        sViewsWithIds.put(R.id.gold_total, 21);
        sViewsWithIds.put(R.id.diamond_total, 22);
        sViewsWithIds.put(R.id.guild_point_total, 23);
        sViewsWithIds.put(R.id.money_total, 24);
        sViewsWithIds.put(R.id.points_total, 25);
        sViewsWithIds.put(R.id.divider2, 26);
        sViewsWithIds.put(R.id.method_layout, 27);
        sViewsWithIds.put(R.id.provider, 28);
    }
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.RelativeLayout activityOrder;
    public final android.widget.TextView btnFirst;
    public final android.widget.TextView btnSecond;
    public final android.widget.TextView date;
    /**
     * The price-total widgets from the shopping package are never written by executeBindings; this
     * binding only holds references to them.
     */
    public final com.norrolor.jixiuapp.ui.shopping.TotalPriceView diamondTotal;
    public final android.view.View divider;
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final com.norrolor.jixiuapp.ui.shopping.TotalPriceView goldTotal;
    public final com.norrolor.jixiuapp.ui.shopping.TotalPriceView guildPointTotal;
    public final android.widget.ImageView img;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.RelativeLayout layoutOrderInfo;
    public final android.widget.LinearLayout llItem;
    public final android.widget.RelativeLayout methodLayout;
    public final android.widget.TextView mobile;
    public final com.norrolor.jixiuapp.ui.shopping.TotalPriceView moneyTotal;
    public final android.widget.TextView name;
    public final android.widget.TextView orderId;
    public final android.widget.TextView parcelStatus;
    public final android.widget.TextView parcelTxt;
    public final com.norrolor.jixiuapp.ui.shopping.TotalPriceView pointsTotal;
    public final android.widget.LinearLayout priceLayout;
    public final android.widget.TextView provider;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView shippingAddress;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView toolbarTitle;
    // variables
    private com.norrolor.jixiuapp.ui.viewmodel.OrderDetailViewModel mModel;
    /**
     * Both variables are stored by their setters and copied into locals at the start of each pass
     * in executeBindings, so a pass works on one consistent pair.
     */
    private com.norrolor.jixiuapp.ui.viewmodel.ShipmentViewModel mShipment;

    /**
     * Bit 0x1 marks the model, 0x2 the observable in slot 1, 0x4 the shipment and 0x8 a full
     * invalidation; -1 sets them all before the constructor's invalidateAll replaces the word with
     * 0x8.
     */
    private long mDirtyFlags = -1;
    public ActivityMyOrderDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots are reserved: slot 0 for the model, slot 2 for the shipment, and
        // slot 1, which onFieldChange routes to onChangeModelFlag.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[12];
        this.activityOrder = (android.widget.RelativeLayout) bindings[0];
        // Each view that an expression updates had a binding tag, which is cleared once the field
        // holds the view; views found by id keep their tags.
        this.activityOrder.setTag(null);
        this.btnFirst = (android.widget.TextView) bindings[10];
        this.btnFirst.setTag(null);
        this.btnSecond = (android.widget.TextView) bindings[11];
        this.btnSecond.setTag(null);
        this.date = (android.widget.TextView) bindings[8];
        this.date.setTag(null);
        this.diamondTotal = (com.norrolor.jixiuapp.ui.shopping.TotalPriceView) bindings[22];
        this.divider = (android.view.View) bindings[17];
        this.divider1 = (android.view.View) bindings[19];
        this.divider2 = (android.view.View) bindings[26];
        this.goldTotal = (com.norrolor.jixiuapp.ui.shopping.TotalPriceView) bindings[21];
        this.guildPointTotal = (com.norrolor.jixiuapp.ui.shopping.TotalPriceView) bindings[23];
        this.img = (android.widget.ImageView) bindings[13];
        this.infoLayout = (android.widget.LinearLayout) bindings[3];
        this.infoLayout.setTag(null);
        this.layoutOrderInfo = (android.widget.RelativeLayout) bindings[15];
        this.llItem = (android.widget.LinearLayout) bindings[18];
        this.methodLayout = (android.widget.RelativeLayout) bindings[27];
        this.mobile = (android.widget.TextView) bindings[6];
        this.mobile.setTag(null);
        this.moneyTotal = (com.norrolor.jixiuapp.ui.shopping.TotalPriceView) bindings[24];
        this.name = (android.widget.TextView) bindings[5];
        this.name.setTag(null);
        this.orderId = (android.widget.TextView) bindings[7];
        this.orderId.setTag(null);
        this.parcelStatus = (android.widget.TextView) bindings[9];
        this.parcelStatus.setTag(null);
        this.parcelTxt = (android.widget.TextView) bindings[16];
        this.pointsTotal = (com.norrolor.jixiuapp.ui.shopping.TotalPriceView) bindings[25];
        this.priceLayout = (android.widget.LinearLayout) bindings[20];
        this.provider = (android.widget.TextView) bindings[28];
        this.scrollView = (android.widget.ScrollView) bindings[14];
        this.shippingAddress = (android.widget.TextView) bindings[4];
        this.shippingAddress.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        this.toolbarTitle = (android.widget.TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It falls inside both masks tested in
                // executeBindings (0x9 and 0xc), so the next pass rewrites every bound view.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 14 are the same ids that setModel and setShipment pass to
        // notifyPropertyChanged. A value of the wrong type fails the cast with a
        // ClassCastException, while null passes the cast and clears the variable, so the next pass
        // falls back to the null defaults.
        if (8 == variableId) {
            setModel((com.norrolor.jixiuapp.ui.viewmodel.OrderDetailViewModel) variable);
        }
        else if (11 == variableId) {
            // accepted, but not bound to any view
        }
        else if (14 == variableId) {
            setShipment((com.norrolor.jixiuapp.ui.viewmodel.ShipmentViewModel) variable);
        }
        else {
            // Unknown ids leave the binding unchanged and report false, so the caller can tell the
            // variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel Product) {
    }
    public com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel getProduct() {
        return null;
    }
    public void setModel(com.norrolor.jixiuapp.ui.viewmodel.OrderDetailViewModel Model) {
        // Moves the change listener in slot 0 to the new model, so callbacks from the old one stop
        // reaching onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Only bit 0x1 is added; with mask 0x9 the next pass redraws the model views but skips
            // the shipment views unless their bit is also set.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 8 changed, then schedules a pass through
        // the base class.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public com.norrolor.jixiuapp.ui.viewmodel.OrderDetailViewModel getModel() {
        return mModel;
    }
    public void setShipment(com.norrolor.jixiuapp.ui.viewmodel.ShipmentViewModel Shipment) {
        // Slot 2 is the shipment's listener slot; replacing the object moves the listener with it.
        updateRegistration(2, Shipment);
        this.mShipment = Shipment;
        synchronized(this) {
            // Bit 0x4 matches only mask 0xc, so the next pass touches the shipment views alone,
            // including the two button visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public com.norrolor.jixiuapp.ui.viewmodel.ShipmentViewModel getShipment() {
        return mShipment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 goes to onChangeModel, 1 to
        // onChangeModelFlag and 2 to onChangeShipment, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel(fieldId);
            case 1 :
                return onChangeModelFlag(fieldId);
            case 2 :
                return onChangeShipment(fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeModel(int fieldId) {
        // Any property-specific id returns false, so changing one property without a whole-object
        // notification does not mark the model dirty.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelFlag(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShipment(int fieldId) {
        // Same rule as onChangeModel, but it marks bit 0x4, so only shipment-driven views are
        // refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // The word is copied and reset under the lock; a change arriving during the pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelOrderId = null;
        int modelSubtitleVisibility = View.VISIBLE;
        int shipmentSecondButtonVisibility = View.VISIBLE;
        int shipmentFirstButtonVisibility = View.VISIBLE;
        java.lang.CharSequence shipmentMobile = null;
        java.lang.CharSequence modelOrderDate = null;
        java.lang.CharSequence modelFirstButtonText = null;
        java.lang.CharSequence modelBarTitle = null;
        java.lang.CharSequence modelSecondButtonText = null;
        java.lang.CharSequence shipmentShipmentName = null;
        com.norrolor.jixiuapp.ui.viewmodel.OrderDetailViewModel model = mModel;
        java.lang.CharSequence modelParcelStatus = null;
        int shipmentShipmentLayoutVisibility = View.VISIBLE;
        java.lang.CharSequence shipmentAddress = null;
        com.norrolor.jixiuapp.ui.viewmodel.ShipmentViewModel shipment = mShipment;

        // 0x9 selects the model bit and the full-refresh bit. For example, after setShipment alone
        // the flags are 0x4, and 0x4 & 0x9 is 0, so the model is not read.
        if ((dirtyFlags & 0x9L) != 0) {
                // With a null model the defaults stay in place: null texts clear the views, and
                // View.VISIBLE shows the subtitle.
                if (model != null) {
                    // read model.OrderId
                    modelOrderId = model.getOrderId();
                    // read model.ParcelStatus
                    modelParcelStatus = model.getParcelStatus();
                    // read model.SubtitleVisibility
                    modelSubtitleVisibility = model.getSubtitleVisibility();
                    // read model.FirstButtonText
                    modelFirstButtonText = model.getFirstButtonText();
                    // read model.SecondButtonText
                    modelSecondButtonText = model.getSecondButtonText();
                    // read model.BarTitle
                    modelBarTitle = model.getBarTitle();
                    // read model.OrderDate
                    modelOrderDate = model.getOrderDate();
                }
        }
        // 0xc selects the shipment bit and the full-refresh bit. Right after construction the
        // flags are 0x8, and 0x8 & 0xc is 0x8, so the shipment is read too.
        if ((dirtyFlags & 0xcL) != 0) {
                // With a null shipment, visibility stays View.VISIBLE, so both buttons and
                // infoLayout are shown while mobile, name and address are cleared.
                if (shipment != null) {
                    // read shipment.Mobile
                    shipmentMobile = shipment.getMobile();
                    // read shipment.ShipmentName
                    shipmentShipmentName = shipment.getShipmentName();
                    // read shipment.Address
                    shipmentAddress = shipment.getAddress();
                    // read shipment.SecondButtonVisibility
                    shipmentSecondButtonVisibility = shipment.getSecondButtonVisibility();
                    // read shipment.FirstButtonVisibility
                    shipmentFirstButtonVisibility = shipment.getFirstButtonVisibility();
                    // read shipment.ShipmentLayoutVisibility
                    shipmentShipmentLayoutVisibility = shipment.getShipmentLayoutVisibility();
                }
        }
        // btnFirst and btnSecond take their text here from the model but their visibility below
        // from the shipment, so each button depends on both variables.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFirst, modelFirstButtonText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSecond, modelSecondButtonText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, modelOrderDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderId, modelOrderId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.parcelStatus, modelParcelStatus);
            this.subtitle.setVisibility(modelSubtitleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, modelBarTitle);
        }
        // Uses the same mask as the shipment reads above, so the defaults reach the views only
        // when the shipment is null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnFirst.setVisibility(shipmentFirstButtonVisibility);
            this.btnSecond.setVisibility(shipmentSecondButtonVisibility);
            this.infoLayout.setVisibility(shipmentShipmentLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobile, shipmentMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, shipmentShipmentName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingAddress, shipmentAddress);
        }
    }
    public static ActivityMyOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, the layout params come from it, and attachToRoot decides whether the view
        // is also added to it.
        return android.databinding.DataBindingUtil.<ActivityMyOrderDetailsBinding>inflate(inflater, R.layout.activity_my_order_details, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyOrderDetailsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then routes through bind so the tag check applies to this path too.
        return bind(inflater.inflate(R.layout.activity_my_order_details, null, false), bindingComponent);
    }
    public static ActivityMyOrderDetailsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyOrderDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or one naming another layout throws a RuntimeException that quotes the tag
        // found.
        if (!"layout/activity_my_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyOrderDetailsBinding(bindingComponent, view);
    }

}

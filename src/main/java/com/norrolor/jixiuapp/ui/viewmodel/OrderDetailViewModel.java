/*
 * Turns an order list entry and a product into display values for data binding: labels, formatted
 * amounts, an icon and visibility flags. Each setter stores its model and refreshes every bound
 * property. The getters then read the order's redemption data on demand. Button labels, the bar
 * title and the subtitle all branch on the redemption's display order status. getFirstButtonText
 * also records in checkTracking whether it chose the progress label, so isCheckTracking is
 * meaningful only after that getter has run.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.databinding.BaseObservable;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.ui.model.OrderListModel;
import com.norrolor.jixiuapp.ui.order.api.OrderEnums;
import com.norrolor.jixiuapp.util.PriceItemTypeIcon;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app.R;

/**
 * Order detail view model
 */
public final class OrderDetailViewModel extends BaseObservable {
    private Context context;
    private OrderListModel orderListModel;
    private Product productModel;
    /**
     * Only ever set to true, and only by getFirstButtonText when it returns the progress-check
     * label.
     */
    private boolean checkTracking;


    public OrderDetailViewModel(Context context) {
        // Keeps the application context, so the view model holds no reference to a shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
    }

    public void setOrderListModel(OrderListModel orderListModel) {

        this.orderListModel = orderListModel;
        // Property id 0 is the data-binding id for all properties, so every bound getter is read
        // again.
        notifyPropertyChanged(0);
    }


    public void setProductModel(Product productModel) {

        this.productModel = productModel;
        notifyPropertyChanged(0);
    }

    public int getConfirmationReceivedButtonVisibility() {

        // INVISIBLE keeps the button's layout space, unlike the GONE used by
        // getSubtitleVisibility. The button is also hidden when no order is set.
        return orderListModel != null && orderListModel.getRedemption().isConfirmationReceivedButton() ? View.VISIBLE : View.INVISIBLE;
    }

    public CharSequence getItemAmount() {

        String format = context.getString(R.string.item_amount);
        int quantity = 0;

        // Sums the quantities over every ordered product and fills the item_amount format with the
        // total. For example, quantities 2 and 3 give 5, and an empty list gives 0.
        for (int i = 0; i < orderListModel.getRedemption().getOrderProductList().size(); i++)
            quantity += orderListModel.getRedemption().getOrderProductList().get(i).getQuantity();

        return String.format(format, quantity);
    }

    public CharSequence getStatus() {

        return orderListModel != null && !TextUtils.isEmpty(orderListModel.getRedemption().getOrderStatusName()) ? orderListModel.getRedemption().getDisplayOrderStatusName() : null;
    }

    public CharSequence getTotalPrice() {

        double total = 0;

        // Each line adds its quantity times the unit price of its first price entry, so every
        // product needs at least one price. For example, 2 × 3.5 plus 1 × 10 gives "17.00" after
        // two-decimal formatting.
        for (int i = 0; i < orderListModel.getRedemption().getOrderProductList().size(); i++)
            total += orderListModel.getRedemption().getOrderProductList().get(i).getQuantity() * orderListModel.getRedemption().getOrderProductList().get(i).getPriceList().get(0).getUnitPrice();

        return String.format("%.2f", total);
    }

    public CharSequence getProductName() {

        return productModel != null && !TextUtils.isEmpty(productModel.Name) ? productModel.Name : null;
    }

    public Drawable getPriceIcon() {

        // Picks the icon for the price type of the product's first price entry; with no product
        // there is no icon.
        return productModel != null ? PriceItemTypeIcon.getDrawable(context, productModel.PriceList.get(0).PriceType, null) : null;
    }

    public static void setPriceImg(View view, Drawable drawable) {

        // The bound view must be a TextView. The drawable goes on its left at its intrinsic size,
        // and a null drawable clears that slot.
        TextView tv = (TextView) view;
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public CharSequence getOrderId() {

        return orderListModel != null && !TextUtils.isEmpty(orderListModel.getOrderId()) ? context.getString(R.string.order_id, orderListModel.getOrderId()) : null;
    }

    public CharSequence getParcelStatus() {

        return orderListModel != null && !TextUtils.isEmpty(orderListModel.getRedemption().getParcelStatusName()) ? orderListModel.getRedemption().getParcelStatusName() : null;
    }

    public CharSequence getOrderDate() {

        return orderListModel != null && !TextUtils.isEmpty(orderListModel.getRedemption().getCreatedDate()) ? Util.convertJodaDate(orderListModel.getRedemption().getCreatedDate()) : null;
    }

    public CharSequence getFirstButtonText() {

        if (orderListModel == null)
            return null;

        // Pending offers cancelling. Because && binds tighter than ||, Finish shows the progress
        // label only with a shipment model, while PendingShipment and Shipped always show it. Any
        // other status gives no label.
        if (orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Pending.value())
            return context.getString(R.string.cancel_order);
        else if (orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Finish.value() && orderListModel.getRedemption().getShipmentModel() != null || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.PendingShipment.value() || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Shipped.value()) {
            checkTracking = true;
            return context.getString(R.string.check_progress);
        } else
            return null;
    }

    public CharSequence getSecondButtonText() {

        if (orderListModel == null)
            return null;

        // Pending offers payment, while Finish, Cancel, PendingShipment and Shipped offer an
        // after-sale request. Other statuses give no label.
        if (orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Pending.value())
            return context.getString(R.string.make_payment);
        else if (orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Finish.value() || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Cancel.value() || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.PendingShipment.value() || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Shipped.value())
            return context.getString(R.string.apply_after_sale);
        else
            return null;
    }

    public CharSequence getBarTitle() {

        if (orderListModel == null)
            return context.getString(R.string.my_order_detail);

        // Pending and Paid use the enum constant's toString as the title, and Cancel uses a string
        // resource. Every other status, like a missing order, falls back to the default detail
        // title.
        if (orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Pending.value())
            return OrderEnums.OrderStatus.Pending.toString();
        else if (orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Cancel.value())
            return context.getString(R.string.order_canceled);
        else if (orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Paid.value())
            return OrderEnums.OrderStatus.Paid.toString();
        else
            return context.getString(R.string.my_order_detail);

    }

    public int getSubtitleVisibility() {

        return orderListModel != null && orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Pending.value() ? View.VISIBLE : View.GONE;
    }

    public boolean isCheckTracking() {

        // Reflects only the getFirstButtonText calls made so far, so read it after binding has
        // evaluated that getter.
        return checkTracking;
    }

}

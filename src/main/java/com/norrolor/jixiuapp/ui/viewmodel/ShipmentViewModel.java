/*
 * Exposes a shipment's recipient details, a tracking page URL and two button visibilities to data
 * binding. The two-argument setter also stores an order, which the button visibility getters need
 * for their status checks. The one-argument setter replaces only the shipment and keeps any order
 * set earlier. displayHtml loads the tracking URL into a WebView.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.databinding.BaseObservable;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.norrolor.jixiuapp.basemodule.shopmodel.ShipmentModel;
import com.norrolor.jixiuapp.ui.model.OrderListModel;
import com.norrolor.jixiuapp.ui.order.api.OrderEnums;

/**
 * Shipment view model
 */
public final class ShipmentViewModel extends BaseObservable {
    private ShipmentModel shipmentModel;
    private OrderListModel orderListModel;

    private Context context;

    public ShipmentViewModel(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setShipementViewModel(ShipmentModel shipmentModel, OrderListModel orderListModel) {

        this.shipmentModel = shipmentModel;
        this.orderListModel = orderListModel;
        notifyPropertyChanged(0);
    }

    public void setShipementViewModel(ShipmentModel shipmentModel) {

        this.shipmentModel = shipmentModel;
        notifyPropertyChanged(0);
    }

    public CharSequence getShipmentName() {

        return shipmentModel != null && !TextUtils.isEmpty(shipmentModel.Name) ? shipmentModel.Name : null;
    }

    public CharSequence getAddress() {

        return shipmentModel != null && !TextUtils.isEmpty(shipmentModel.Address) ? shipmentModel.Address : null;
    }

    public CharSequence getMobile() {

        return shipmentModel != null && !TextUtils.isEmpty(shipmentModel.PhoneNumber) ? shipmentModel.PhoneNumber : null;
    }

    public int getShipmentLayoutVisibility() {

        return shipmentModel != null ? View.VISIBLE : View.GONE;
    }

    public int getFirstButtonVisibility() {

        // Needs a shipment first. It then shows when a tracking URL exists, or when an order is
        // set whose display status is Finish, Shipped or Pending.
        return shipmentModel != null && (!TextUtils.isEmpty(shipmentModel.TrackingUrl)
                || orderListModel != null && (orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Finish.value()
                || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Shipped.value()
                || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Pending.value()))
                ? View.VISIBLE : View.GONE;
    }

    public int getSecondButtonVisibility() {

        // Does not depend on the shipment. Pending is tested first, so the first ordered product
        // is read only for other statuses, and the product list must then be non-empty. That
        // product allowing purchase also makes the button visible.
        return orderListModel != null && (orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Pending.value()
                || orderListModel.getRedemption().getOrderProductList().get(0).isAllowPurchase()
                || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Finish.value()
                || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Cancel.value()
                || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.PendingShipment.value()
                || orderListModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Shipped.value())
                ? View.VISIBLE : View.GONE;
    }

    public String getHtml() {

        // Spaces are stripped from the tracking id before it is appended to the tracking page
        // address, so "AB 12 34" becomes "AB1234". With no id the result is null, which hides the
        // WebView.
        return shipmentModel != null && !TextUtils.isEmpty(shipmentModel.TrackingId) ? "http://m.kuaidi100.com/result.jsp?nu=" + shipmentModel.TrackingId.replace(" ", "") : null;
    }

    // Text without markup is treated as a URL, otherwise it is rendered as HTML
    public static void displayHtml(WebView webView, String htmlUrl) {
        // Unlike the product variant, the text is loaded as given, with no header changes.
        if (!TextUtils.isEmpty(htmlUrl)) {
            webView.setVisibility(View.VISIBLE);
            if (!htmlUrl.contains("<")) {
                webView.loadUrl(htmlUrl);
            } else
                webView.loadData(htmlUrl, "text/html; charset=UTF-8", null);
        } else
            webView.setVisibility(View.GONE);
    }

}

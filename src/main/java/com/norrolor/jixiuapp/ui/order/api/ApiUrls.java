/*
 * Builds the request URLs for shipping updates, refund creation, the travel enum and refund-photo
 * uploads. Each one appends path segments and query parameters to the base URL from
 * ui.network.ApiUrls.personalUrl, and Uri.Builder encodes each value. Every URL carries the appKey
 * from string resources, and all except getTravelEnum also carry the user's access token. The
 * header name and value constants are used by UpdateShippingJob.
 */
package com.norrolor.jixiuapp.ui.order.api;

import android.net.Uri;

import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

/**
 * Static API Urls that are used in this module.
 */
public final class ApiUrls {

    public static final String CONTENT_TYPE = "Content-Type";

    public static final String APPLICATION_JSON = "application/json";

    /**
     * Builds the URL that updates the shipping status of an order.
     */
    public static String updateShippingStatus(int shippingStatus, String orderId) {

        // Every URL is rebuilt from ui.network.ApiUrls.personalUrl() on each call. The access token is
        // read at that moment, so a new login takes effect on the next URL.
        final String apiUrl = com.norrolor.jixiuapp.ui.network.ApiUrls.personalUrl();
        // Example: updateShippingStatus(13, "A1") gives
        // base/Inventory/UpdateShipment?orderId=A1&shippingStatus=13&appKey=…&accessToken=…, with
        // parameters in append order.
        return Uri.parse(apiUrl).buildUpon()
                .appendPath("Inventory")
                .appendPath("UpdateShipment")
                .appendQueryParameter("orderId", orderId).appendQueryParameter("shippingStatus",
                        String.valueOf(shippingStatus))
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getUserAccessToken(MyApplication.getInstance())).toString();
    }

    /**
     * Builds the Mall/CreateRefund URL without an order id. ApplyRefundJob sends the refund
     * details as the JSON body instead.
     */
    public static String applyShouHou() {

        final String apiUrl = com.norrolor.jixiuapp.ui.network.ApiUrls.personalUrl();
        return Uri.parse(apiUrl).buildUpon()
                .appendPath("Mall").appendPath("CreateRefund")
                .appendQueryParameter("accessToken", TokenPreferences.getUserAccessToken(MyApplication.getInstance()))
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .toString();
    }


    /**
     * Builds the Mall/GetTravelEnum URL with only the appKey and no access token.
     */
    public static String getTravelEnum() {

        final String apiUrl = com.norrolor.jixiuapp.ui.network.ApiUrls.personalUrl();
        return Uri.parse(apiUrl).buildUpon()
                .appendPath("Mall")
                .appendPath("GetTravelEnum")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .toString();
    }


    /**
     * Builds the Mall/File URL. It puts the refund id under OrderRefundId, and the type as a
     * decimal string; UploadPhotosJob passes 4.
     */
    public static String uploadShouHouPhoto(String refundOrderId, int type) {

        final String apiUrl = com.norrolor.jixiuapp.ui.network.ApiUrls.personalUrl();
        return Uri.parse(apiUrl).buildUpon()
                .appendPath("Mall").appendPath("File")
                .appendQueryParameter("accessToken", TokenPreferences.getUserAccessToken(MyApplication.getInstance()))
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("OrderRefundId", refundOrderId).appendQueryParameter("type", String.valueOf(type))
                .toString();
    }


}

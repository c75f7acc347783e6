/*
 * Builds the request URLs for the refund endpoints under ApiUrls.personalUrl(), each under a
 * "Mall" path segment. Every builder adds the stored user access token, the app key string
 * resource and the refund id as query parameters, which Uri.Builder encodes. The values are read
 * on each call, so a URL always reflects the token saved at the moment it is built.
 */
package com.norrolor.jixiuapp.ui.aftersales.job;

import android.net.Uri;

import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class RefundUrls {

    public static final String APPLICATION_JSON = "application/json";
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * Adds "shippingstatus" after the id, written as decimal text. For example, 2 becomes
     * shippingstatus=2.
     */
    public static String updateRefundShippingStatus(String refundId,int shippingStatus) {
        Uri uri = Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Mall")
                .appendPath("UpdateRefundShipment")
                .appendQueryParameter("accessToken", TokenPreferences.getUserAccessToken(MyApplication.getInstance()))
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("OrderRefundId", refundId)
                .appendQueryParameter("shippingstatus", String.valueOf(shippingStatus)).build();


        return uri.toString();

    }

    /**
     * Used by FetchRefundJob to load a refund, identified only by the id in the query string.
     */
    public static String getRefundFeed(String refundId) {
        Uri uri = Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Mall")
                .appendPath("GetRefundOrder")
                .appendQueryParameter("accessToken", TokenPreferences.getUserAccessToken(MyApplication.getInstance()))
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("OrderRefundId", refundId).build();


        return uri.toString();

    }

    /**
     * Takes the same query parameters as getRefundFeed. Only the endpoint path differs.
     */
    public static String submitShipment(String refundId) {
        // Used by SubmitShipmentJob. The shipment details travel in the request body, not in this
        // URL.
        Uri uri = Uri.parse(ApiUrls.personalUrl()).buildUpon()
                .appendPath("Mall")
                .appendPath("SubmitShippment")
                .appendQueryParameter("accessToken", TokenPreferences.getUserAccessToken(MyApplication.getInstance()))
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("OrderRefundId", refundId).build();


        return uri.toString();

    }
}

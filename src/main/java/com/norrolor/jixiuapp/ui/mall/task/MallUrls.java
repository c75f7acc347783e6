/*
 * Builds the mall endpoints by appending two path segments and query parameters to personalUrl().
 * Each builder reads the stored access token and the appKey string resource when it is called. The
 * tasks call them inside onRun, so a URL uses the token stored when the job runs, not when it was
 * queued. Uri.Builder encodes each query value, so special characters stay inside one parameter.
 */
package com.norrolor.jixiuapp.ui.mall.task;

import static com.norrolor.jixiuapp.ui.network.ApiUrls.personalUrl;

import android.net.Uri;

import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class MallUrls {

    /**
     * Header name and value that every task here adds to its requests, whether or not it sends a
     * body.
     */
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String APPLICATION_JSON = "application/json";

    /**
     * Example: id 42 gives personalUrl()/Mall/Cart?accessToken=…&appKey=…&cartDetailId=42; the id
     * goes in the query, not the path.
     */
    public static String updateQuantity(int cartDetailId) {
        Uri.Builder builder = Uri.parse(personalUrl()).buildUpon();
        return builder.appendPath("Mall")
                .appendPath("Cart")
                .appendQueryParameter("accessToken", TokenPreferences.getUserAccessToken(MyApplication.getAppContext()))
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("cartDetailId", String.valueOf(cartDetailId))
                .toString();
    }

    /**
     * The transaction id is encoded as one query value, after the app key and token.
     */
    public static String getVerifyPaypalUrl(String transactionId) {
        Uri.Builder builder = Uri.parse(personalUrl()).buildUpon();
        return builder
                .appendPath("Reward")
                .appendPath("VerifyPaypal")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getUserAccessToken(MyApplication.getAppContext()))
                .appendQueryParameter("transactionId", transactionId)
                .toString();
    }

    /**
     * The int is written in decimal. ConvertPriceTask passes its version field here, so that value
     * reaches the server as paymentProvider.
     */
    public static String getConvertProductPriceUrl(int paymentProvider) {
        Uri.Builder builder = Uri.parse(personalUrl()).buildUpon();
        return builder
                .appendPath("Reward")
                .appendPath("Convert")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getUserAccessToken(MyApplication.getAppContext()))
                .appendQueryParameter("paymentProvider", String.valueOf(paymentProvider))
                .toString();
    }

    /**
     * Example: product 7 gives personalUrl()/Inventory/View?appKey=…&accessToken=…&productId=7.
     */
    public static String addProductViewCountUrl(int productId) {
        Uri.Builder builder = Uri.parse(personalUrl()).buildUpon();
        return builder
                .appendPath("Inventory")
                .appendPath("View")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(R.string.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPreferences.getUserAccessToken(MyApplication.getAppContext()))
                .appendQueryParameter("productId", String.valueOf(productId))
                .toString();
    }



}

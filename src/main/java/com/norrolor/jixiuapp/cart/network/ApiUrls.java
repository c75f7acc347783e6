/*
 * Builds the cart and payment endpoint URLs from CartManager's AppCore server settings, the app
 * key and the current user's access token. It also names the JSON keys the cart jobs write into
 * request bodies. Every URL is rebuilt on each call, so the next request picks up a changed user
 * or token.
 */
package com.norrolor.jixiuapp.cart.network;

import android.net.Uri;

import com.norrolor.jixiuapp.cart.CartManager;

public final class ApiUrls {

    // Query Strings
    public static final String accessTokenUrl = "accessToken=";

    public static final String ProductId = "ProductId";
    public static final String ProductPriceId = "ProductPriceId";
    public static final String EventSeatId = "EventSeatId";
    public static final String GroupId = "GroupId";
    public static final String Quantity = "Quantity";
    public static final String Remark = "Remark";
    public static final String CartDetailId = "CartDetailId";
    public static final String VersionKey = "VersionKey";
    public static final String CartDetailList = "CartDetailList";
    public static final String Name = "Name";
    public static final String Email = "Email";
    public static final String PhoneNumber = "PhoneNumber";
    public static final String Address = "Address";
    public static final String PaymentProvider = "PaymentProvider";
    public static final String ORDERID = "OrderId";


    /**
     * Evaluated once, when the class is first loaded. CartManager.init must run before any ApiUrls
     * member is used, or getAppCore yields null here and class initialization fails.
     */
    private static String baseUrl =
            CartManager.getAppCore().getServerUrl()
                    + CartManager.getAppCore().getPackNamePersonal()
                    + "/"
                    + CartManager.getAppCore().getVersionName();

    private static String buildAppKeyParam() {
        return new StringBuilder().append("appKey=").append(CartManager.getAppCore().getAppKey()).toString();
    }

    /**
     * Example: server url S, package name P and version V give "SP/V". No separator is added
     * between the server url and the package name.
     */
    private static String buildBaseUrl() {
        return new StringBuilder().append(CartManager.getAppCore().getServerUrl())
                .append(CartManager.getAppCore().getPackNamePersonal())
                .append("/")
                .append(CartManager.getAppCore().getVersionName())
                .toString();
    }

    /**
     * Gives base + "/Mall/Cart?appKey=K&accessToken=T". The token is appended as is, without URL
     * encoding.
     */
    public static String getCartListURL() {

        StringBuilder sb = new StringBuilder();
        sb.append(buildBaseUrl());
        sb.append("/Mall/Cart");
        sb.append("?").append(buildAppKeyParam());
        sb.append("&").append(accessTokenUrl).append(CartManager.getUser().AccessToken);

        return sb.toString();
    }

    /**
     * Produces the same URL as getCartListURL. AddToCartTask tells the two calls apart by sending
     * POST instead of GET.
     */
    public static String addToCartURL() {

        StringBuilder sb = new StringBuilder();
        sb.append(buildBaseUrl());
        sb.append("/Mall/Cart");
        sb.append("?").append(buildAppKeyParam());
        sb.append("&").append(accessTokenUrl).append(CartManager.getUser().AccessToken);

        return sb.toString();

    }

    /**
     * Adds the cart detail id as the last query pair, for example "...&cartDetailId=42".
     */
    public static String updateCartItemURL(int cartDetailId) {

        StringBuilder sb = new StringBuilder();
        sb.append(buildBaseUrl());
        sb.append("/Mall/Cart");
        sb.append("?").append(buildAppKeyParam());
        sb.append("&").append(accessTokenUrl).append(CartManager.getUser().AccessToken);
        sb.append("&").append("cartDetailId").append("=").append(cartDetailId);

        return sb.toString();

    }

    /**
     * Used both by PaymentTask with POST and by DeletePaymentTask with DELETE.
     */
    public static String paymentURL() {

        StringBuilder sb = new StringBuilder();
        sb.append(buildBaseUrl());
        sb.append("/Mall/Payment");
        sb.append("?").append(buildAppKeyParam());
        sb.append("&").append(accessTokenUrl).append(CartManager.getUser().AccessToken);

        return sb.toString();

    }

    /**
     * Unlike the StringBuilder methods, Uri.Builder encodes path segments and query values. A
     * token with reserved characters is escaped here.
     */
    public static String getExpressPaymentURL() {

        return Uri.parse(buildBaseUrl())
                .buildUpon()
                .appendPath("Mall")
                .appendPath("PaymentExpress")
                .appendQueryParameter("appKey", CartManager.getAppCore().getAppKey())
                .appendQueryParameter("accessToken", CartManager.getUser().AccessToken)
                .toString();
    }

}

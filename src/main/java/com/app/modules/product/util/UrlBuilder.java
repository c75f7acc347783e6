/*
 * Builds request URLs for the product, wallet, reward and redemption endpoints. Each one starts
 * from baseUrl, which is the server URL, package name and version name from AppModule's AppCore.
 * Each also reads the current user's access token at call time, and most add the app key, so
 * AppModule must be initialized with a user first. Most insert values by plain string
 * concatenation, exactly as given, while the last two use Uri.Builder, which percent-encodes query
 * values.
 */
package com.app.modules.product.util;

import android.net.Uri;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.productmodel.ProductType;
import com.d.a.b.app.AppModule;
import com.d.a.b.app.PaymentProvider;

/**
 * Url Builder
 */
public final class UrlBuilder {

    /**
     * No slash is added before the package name. With a server URL ending in a slash, package p
     * and version v, the result is that URL followed by p/v.
     */
    private static final String baseUrl() {
        return AppModule.getAppCore().getServerUrl() + AppModule.getAppCore().
                getPackNamePersonal() + "/" + AppModule.getAppCore().getVersionName();
    }
    /**
     * Public key prefix; the token value is appended right after it.
     */
    public static final String accessTokenUrl = "accessToken=";
    private static final String appKeyUrl() {
        return "appKey=" + AppModule.getAppCore().getAppKey();
    }

    /**
     * pageIndex goes into skip unchanged. With pageSize 20, pageIndex 3 and isPublish true, the
     * query ends take=20&skip=3&isPublish=true.
     */
    public static String getProductList(int pageSize, int pageIndex, boolean isPublish) {
        return baseUrl() + "/Inventory/Product?"
                + appKeyUrl()
                + "&" + accessTokenUrl + AppModule.getUser().AccessToken
                + "&take=" + pageSize
                + "&skip=" + pageIndex
                + "&isPublish=" + isPublish
                ;
    }

    /**
     * This uses the same base query as the list above, but on the ProductList path. PriceType and
     * categoryId are added only when they are set.
     */
    public static String getProductList(int productType, int pageSize, int pageIndex, boolean isPublish, String categoryId) {
        String url = baseUrl() + "/Inventory/ProductList?"
                + appKeyUrl()
                + "&" + accessTokenUrl + AppModule.getUser().AccessToken
                + "&take=" + pageSize
                + "&skip=" + pageIndex
                + "&isPublish=" + isPublish
                ;
        // 999 means no price type filter
        if (productType != 999)
            url += "&PriceType=" + productType;
        // TextUtils.isEmpty covers both null and empty, so either one leaves categoryId out.
        if (!TextUtils.isEmpty(categoryId))
            url += "&categoryId=" + categoryId;
        return url;
    }

    /**
     * The same Product path as the paged list, but keyed by productId instead of paging.
     */
    public static String getProductSingle(String productId) {
        return baseUrl() + "/Inventory/Product?"
                + appKeyUrl()
                + "&" + accessTokenUrl + AppModule.getUser().AccessToken
                + "&productId=" + productId;
    }

    /**
     * take and skip are sent as given; take 10 and skip 20 give ...&take=10&skip=20.
     */
    public static String getWallerProduct(final int take, final int skip) {

        return baseUrl() + "/Wallet/Products?"
                + appKeyUrl()
                + "&" + accessTokenUrl + AppModule.getUser().AccessToken
                + "&take=" + take + "&skip=" + skip
                ;

    }

    /**
     * NONE leaves paymentProvider out entirely.
     */
    public static String postRedemption(PaymentProvider paymentProvider) {

        if (paymentProvider == PaymentProvider.NONE)
            return baseUrl() + "/Reward/Redemption?"
                    + appKeyUrl() + "&" + accessTokenUrl + AppModule.getUser().AccessToken
                    ;

        // Any other provider sends its numeric code; PAYPAL, for example, adds paymentProvider=3.
        return baseUrl() + "/Reward/Redemption?"
                + appKeyUrl()
                + "&" + accessTokenUrl + AppModule.getUser().AccessToken
                + "&paymentProvider=" + paymentProvider.getValueType();

    }

    public static String getRewardRedemptionList(final int take, final int skip, final ProductType productType) {

        // The path is Redemption directly under the base URL, not under Reward.
        String url = baseUrl() + "/Redemption?"
                + appKeyUrl()
                + "&" + accessTokenUrl + AppModule.getUser().AccessToken
                + "&take=" + take + "&skip=" + skip;

        // NONE leaves the URL unfiltered. Any other type is sent as productType.
        if (productType != ProductType.NONE)
            url += "&productType=" + productType.getValue();

        return url;
    }

    /**
     * virtualId is an int, so it is appended as its decimal text.
     */
    public static String getWalletProductSingle(int virtualId) {

        return baseUrl() + "/Wallet/Product?"
                + appKeyUrl()
                + "&" + accessTokenUrl + AppModule.getUser().AccessToken
                + "&virtualId=" + virtualId;
    }


    /**
     * No appKey is sent here, and the access token is the first query parameter.
     */
    public static String getProductRedemptionList(final int take, final int skip, final String productId) {
        return baseUrl() + "/Inventory/ProductRedemptionList?"
                + accessTokenUrl + AppModule.getUser().AccessToken
                + "&productId=" + productId
                + "&take=" + take
                + "&skip=" + skip
                ;
    }

    /**
     * Uri.Builder adds the Redemption segment with its slash and encodes each query value. A
     * groupId containing spaces or & therefore stays one parameter. No appKey is sent.
     */
    public static String getGroupRedemptionList(final int take, final int skip, final String groupId) {
        return Uri.parse(baseUrl()).buildUpon()
                .appendPath("Redemption")
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("accessToken", AppModule.getUser().AccessToken)
                .appendQueryParameter("groupId", groupId)
                .toString();

    }

    /**
     * Builds the Mall path, with the app key and access token added as encoded query parameters.
     */
    public static String getPaymentExpress() {
        return Uri.parse(baseUrl()).buildUpon()
                .appendPath("Mall")
                .appendQueryParameter("appKey", AppModule.getAppCore().getAppKey())
                .appendQueryParameter("accessTokeen", AppModule.getUser().AccessToken)
                .toString();

    }
}

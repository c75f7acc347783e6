/*
 * Declares the request API the presenter calls. Every method takes the callback that should
 * receive its result or error. It extends LifecycleListener so implementations can start and stop
 * receiving results along with the screen. Paging methods take a take count and a skip offset, and
 * the six postRedemption overloads differ by delivery details, a group code and a PaymentProvider.
 */
package com.velnelin.product.module.request;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.norrolor.jixiuapp.basemodule.productmodel.PurchaseOrder;
import com.d.a.b.app.PaymentProvider;
import com.velnelin.product.module.callback.RedemptionCallbacks.ObjectCallback;
import com.velnelin.product.module.callback.RedemptionCallbacks.ProductCallback;
import com.velnelin.product.module.callback.RedemptionCallbacks.ProductRedemptionCallback;
import com.velnelin.product.module.callback.RedemptionCallbacks.RedemptionOrderCallback;
import com.velnelin.product.module.callback.RedemptionCallbacks.WalletListCallback;

/**
 * Interface to handle all api calls to the server
 */

public interface RedemptionRequests {
    public interface RedemptionRequestApi extends LifecycleListener {
        void getProductSingle(String id, ProductCallback callback);

        void getProductList(int take, int skip, ProductCallback callback);

        void getProductList(int take, int skip, String categoryId, ProductCallback callback);

        /**
         * Parameter order is take, skip, userId, unlike the presenter contract, which puts userId
         * first.
         */
        void getProductRedemptionList(int take, int skip, int userId, ProductRedemptionCallback callback);

        /**
         * The third int is named orderId here; the presenter passes its productType in this slot.
         */
        void getRedemptionList(int take, int skip, int orderId, ProductCallback callback);

        void getRedemptionList(int take, int skip, ProductCallback callback);

        void getWalletList(int take, int skip, WalletListCallback callback);

        void getWalletSingle(int walletId, ObjectCallback callback);

        /**
         * PaymentProvider comes just before the callback in each overload that takes it, and the
         * callback is always the last parameter.
         */
        void postRedemption(int productId, int quantity, String paymode, PaymentProvider paymentProvider,
                            RedemptionOrderCallback callback);

        void postRedemption(int productId, int quantity, String paymode
                , RedemptionOrderCallback callback);


        void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, PaymentProvider paymentProvider,
                            RedemptionOrderCallback callback);

        void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone
                , RedemptionOrderCallback callback);


        void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, String groupCode
                , RedemptionOrderCallback callback);

        void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, String groupCode, PaymentProvider paymentProvider,
                            RedemptionOrderCallback callback);

        /**
         * skip here receives the presenter's offset.
         */
        void getGroupRedemptionList(int take, int skip, String redCode, ProductCallback callback);

        /**
         * In the implementation shown, results for this call arrive through
         * ProductCallback.setPaymentSuccessModel.
         */
        void getPaymentExpress(PurchaseOrder purchaseOrder, ProductCallback callback);
    }
}

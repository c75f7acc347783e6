/*
 * Declares what a view can ask of the redemption presenter: paged product, wallet, redemption and
 * group-redemption queries, single product and wallet lookups, order placement and an express
 * payment. It extends LifecycleListener, so the owner must forward onStart and onStop to it. The
 * postRedemption overloads cover combinations of delivery details (aliasName, address, phone), a
 * group code and a PaymentProvider.
 */
package com.velnelin.product.module.presenter;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.norrolor.jixiuapp.basemodule.productmodel.PurchaseOrder;
import com.d.a.b.app.PaymentProvider;

/**
 * Interface to implement presenter functions
 */

public interface RedemptionPresenterContract {
    public interface RedemptionPresenter extends LifecycleListener {

        void getProductSingle(String id);

        void getProductList(int take, int skip);

        void getProductList(int take, int skip, String categoryId);

        void getWalletList(int take, int skip);

        void getWalletSingle(int walletId);

        void getRedemptionList(int take, int skip, int productType);

        /**
         * Two-argument form; the implementation passes the second value on as skip.
         */
        void getRedemptionList(int take,int page);

        /**
         * userId comes first here, and the implementation reorders it for the requester.
         */
        void getProductRedemptionList(int userId, int take, int skip);

        void postRedemption(int productId, int quantity, String paymode);

        void postRedemption(int productId, int quantity, String paymode, PaymentProvider paymentProvider);

        void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone);

        void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, PaymentProvider paymentProvider);


        void postRedemption(int productId, int quantity, String paymode, String groupCode);

        void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, String groupCode);


        void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, String groupCode, PaymentProvider paymentProvider);

        void getGroupRedemptionList(int take, int offset, String redcode);

        void getPaymentExpress(PurchaseOrder purchaseOrder);
    }
}

/*
 * Sits between the views and RedemptionRequester. Each query or order method forwards its
 * arguments to the requester together with one of five fixed callback objects, and those callbacks
 * turn results and errors into calls on the matching view. Each constructor stores only the view
 * or views it is given plus a new requester, so an instance serves only the calls whose callbacks
 * reach those views. Order calls open a dialog first, which the order callback closes;
 * product-family callbacks hide the progress that onPrepare showed. onStart and onStop must be
 * forwarded so the requester is registered for results.
 */
package com.velnelin.product.module.presenter;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.productmodel.ProductRedemption;
import com.norrolor.jixiuapp.basemodule.productmodel.PurchaseOrder;
import com.norrolor.jixiuapp.basemodule.productmodel.Redemption;
import com.norrolor.jixiuapp.basemodule.productmodel.RedemptionOrder;
import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.d.a.b.app.AppModule;
import com.jixiuapp.android.app.R;
import com.d.a.b.app.PaymentProvider;
import com.velnelin.product.module.callback.RedemptionCallbacks;
import com.velnelin.product.module.request.RedemptionRequester;
import com.velnelin.product.module.request.RedemptionRequests;
import com.velnelin.product.module.view.ProductViewContract;

import java.util.ArrayList;

/**
 * Presenter class that functions as an intermediary between the View and the Request implementation
 */

public final class RedemptionPresenterImpl implements RedemptionPresenterContract.RedemptionPresenter {

    /**
     * Handles order placement results; both outcomes dismiss the dialog that postRedemption opened
     * before reporting, so the dialog closes whether the order succeeds or fails.
     */
    private RedemptionCallbacks.RedemptionOrderCallback orderCallback = new RedemptionCallbacks.RedemptionOrderCallback() {
        @Override
        public void success(RedemptionOrder redemptionOrder) {
            orderView.dismissDialog();
            orderView.success(redemptionOrder);
        }

        @Override
        public void setError(MyException exception) {
            orderView.dismissDialog();
            orderView.setError(exception);
        }
    };

    /**
     * Relays wallet paging straight to walletListView; no progress or dialog is managed here
     * because getWalletList shows none.
     */
    private RedemptionCallbacks.WalletListCallback walletListCallback = new RedemptionCallbacks.WalletListCallback() {

        @Override
        public void setList(ArrayList<WalletProduct> products) {
            walletListView.setList(products);
        }

        @Override
        public void setOnLoadMoreList(ArrayList<WalletProduct> products) {
            walletListView.setLoadMoreList(products);
        }

        @Override
        public void hasMorePage(boolean hasMorePage) {
            walletListView.hasMorePage(hasMorePage);
        }

        @Override
        public void setError(MyException exception) {
            walletListView.setError(exception);
        }
    };

    /**
     * Receives the single wallet result as a plain Object and rebuilds a WalletProduct from its
     * string form before handing it to the view; a null result would throw at toString.
     */
    private RedemptionCallbacks.ObjectCallback walletSingleCallback = new RedemptionCallbacks.ObjectCallback() {
        @Override
        public void success(Object object) {
            walletSingleView.dismissDialog();
            walletSingleView.success(WalletProduct.deserialize(object.toString()));
        }

        @Override
        public void setError(MyException exception) {
            walletSingleView.dismissDialog();
            walletSingleView.setError(exception);
        }
    };

    /**
     * Serves every product-family request (single product, product lists, redemption lists, group
     * redemptions, express payment). onPrepare shows progress, and every other method, setError
     * included, hides it before passing the data on, so progress clears whichever outcome arrives.
     */
    private RedemptionCallbacks.ProductCallback productCallback = new RedemptionCallbacks.ProductCallback() {
        @Override
        public void setProductList(ArrayList<Product> products) {
            productView.hideProgress();
            productView.setList(products);
        }

        @Override
        public void setOnLoadMoreProductList(ArrayList<Product> products) {
            productView.hideProgress();
            productView.setLoadMoreList(products);
        }

        @Override
        public void setRedemptionList(ArrayList<Redemption> redemptions) {
            productView.hideProgress();
            productView.setListRedemption(redemptions);
        }

        @Override
        public void setOnLoadMoreRedemptionList(ArrayList<Redemption> redemptions) {

            productView.hideProgress();
            productView.setLoadMoreListRedemption(redemptions);
        }

        @Override
        public void hasMorePage(boolean hasMorePage) {
            productView.hideProgress();
            productView.hasMorePage(hasMorePage);
        }

        @Override
        public void setProduct(ArrayList<Product> products) {
            productView.hideProgress();
            productView.setProduct(products);
        }

        @Override
        public void setPaymentSuccessModel(PaymentSuccessModel paymentSuccessModel) {
            productView.hideProgress();
            productView.setPaymentSuccessModel(paymentSuccessModel);
        }

        @Override
        public void onPrepare() {
            productView.showProgress();
        }

        @Override
        public void setError(MyException exception) {
            productView.hideProgress();
            productView.setError(exception);
        }
    };

    /**
     * The result is turned into a string with toString and parsed back through
     * ProductRedemption.asObject before the view receives it; the dialog is dismissed first on
     * both paths.
     */
    private RedemptionCallbacks.ProductRedemptionCallback productRedemptionCallback = new RedemptionCallbacks.ProductRedemptionCallback() {
        @Override
        public void setError(MyException exception) {
            productRedemptionView.dismissDialog();
            productRedemptionView.setError(exception);
        }

        @Override
        public void success(ProductRedemption productRedemption) {
            productRedemptionView.dismissDialog();
            productRedemptionView.success(ProductRedemption.asObject(productRedemption.toString()));
        }
    };

    /**
     * View fields are set only by a constructor that takes them and stay null otherwise, so only
     * calls whose callback targets a set view may be made on a given instance.
     */
    ProductViewContract.ProductRedemptionView productRedemptionView;
    /**
     * Created by every constructor, so it is never null; all requests and lifecycle calls go
     * through it.
     */
    private RedemptionRequests.RedemptionRequestApi redemptionRequester;
    ProductViewContract.ProductListView productView;
    ProductViewContract.RedemptionOrderView orderView;
    ProductViewContract.WalletSingleView walletSingleView;
    ProductViewContract.WalletListView walletListView;

    public RedemptionPresenterImpl(ProductViewContract.ProductRedemptionView productRedemptionView) {
        this.productRedemptionView = productRedemptionView;
        redemptionRequester = new RedemptionRequester();
    }

    public RedemptionPresenterImpl(ProductViewContract.ProductListView productView) {
        this.productView = productView;
        redemptionRequester = new RedemptionRequester();
    }

    /**
     * Used where one screen both lists products and places orders, so productCallback and
     * orderCallback each have a view to reach.
     */
    public RedemptionPresenterImpl(ProductViewContract.ProductListView productView, ProductViewContract.RedemptionOrderView orderView) {
        this.orderView = orderView;
        this.productView = productView;
        redemptionRequester = new RedemptionRequester();
    }

    public RedemptionPresenterImpl(ProductViewContract.RedemptionOrderView orderView) {
        this.orderView = orderView;
        redemptionRequester = new RedemptionRequester();
    }

    public RedemptionPresenterImpl(ProductViewContract.WalletSingleView walletSingleView) {
        this.walletSingleView = walletSingleView;
        redemptionRequester = new RedemptionRequester();
    }

    public RedemptionPresenterImpl(ProductViewContract.WalletListView walletListView) {
        this.walletListView = walletListView;
        redemptionRequester = new RedemptionRequester();
    }

    /**
     * Arguments are reordered because the requester takes take and skip before userId. No progress
     * is shown for this request.
     */
    @Override
    public void getProductRedemptionList(int userId, int take, int skip) {
        redemptionRequester.getProductRedemptionList(take, skip, userId, productRedemptionCallback);
    }

    @Override
    public void getProductSingle(String id) {
        // The result arrives through setProduct as a list, not a single item.
        redemptionRequester.getProductSingle(id, productCallback);
    }

    @Override
    public void getProductList(int take, int skip) {
        redemptionRequester.getProductList(take, skip, productCallback);
    }

    @Override
    public void getProductList(int take, int skip, String categoryId) {
        redemptionRequester.getProductList(take, skip, categoryId, productCallback);
    }

    @Override
    public void getWalletList(int take, int skip) {
        // Wallet requests show neither progress nor a dialog; results go through
        // walletListCallback.
        redemptionRequester.getWalletList(take, skip, walletListCallback);
    }

    @Override
    public void getWalletSingle(int walletId) {
        redemptionRequester.getWalletSingle(walletId, walletSingleCallback);
    }

    /**
     * productType is passed on in the requester's orderId position, which selects the filtering
     * RewardRedemptionListTask constructor.
     */
    @Override
    public void getRedemptionList(int take, int skip, int productType) {
        redemptionRequester.getRedemptionList(take, skip, productType, productCallback);
    }

    @Override
    public void getRedemptionList(int take, int skip) {
        redemptionRequester.getRedemptionList(take, skip, productCallback);
    }

    /**
     * The dialog is shown before queuing so that orderCallback, which dismisses it on success or
     * error, has one open to close.
     */
    @Override
    public void postRedemption(int productId, int quantity, String paymode) {
        orderView.showDialog();
        redemptionRequester.postRedemption(productId, quantity, paymode, orderCallback);
    }

    @Override
    public void postRedemption(int productId, int quantity, String paymode, PaymentProvider paymentProvider) {
        orderView.showDialog();
        redemptionRequester.postRedemption(productId, quantity, paymode, paymentProvider, orderCallback);
    }


    /**
     * Group-code order without delivery details: passes empty strings for aliasName, address and
     * phone and skips the areFieldsFilled check.
     */
    @Override
    public void postRedemption(int productId, int quantity, String paymode, String redcode) {
        orderView.showDialog();
        redemptionRequester.postRedemption(productId, quantity, paymode, "", "", "", redcode, orderCallback);
    }

    /**
     * Validation comes first: when any delivery field is blank, areFieldsFilled reports the error
     * on orderView, and no dialog is shown and nothing is queued.
     */
    @Override
    public void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone) {

        if (areFieldsFilled(aliasName, address, phone)) {
            orderView.showDialog();
            redemptionRequester.postRedemption(productId, quantity, paymode, aliasName, address, phone, orderCallback);
        }
    }

    @Override
    public void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, String redcode) {

        if (areFieldsFilled(aliasName, address, phone)) {
            orderView.showDialog();
            redemptionRequester.postRedemption(productId, quantity, paymode, aliasName, address, phone, redcode, orderCallback);
        }
    }


    /**
     * Same check as above; the requester queues this one with a null group code alongside the
     * PaymentProvider.
     */
    @Override
    public void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, PaymentProvider paymentProvider) {
        if (areFieldsFilled(aliasName, address, phone)) {
            orderView.showDialog();
            redemptionRequester.postRedemption(productId, quantity, paymode, aliasName, address, phone, paymentProvider, orderCallback);
        }
    }

    @Override
    public void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, String redcode, PaymentProvider paymentProvider) {
        if (areFieldsFilled(aliasName, address, phone)) {
            orderView.showDialog();
            redemptionRequester.postRedemption(productId, quantity, paymode, aliasName, address, phone, redcode, paymentProvider, orderCallback);
        }
    }

    /**
     * Returns true only when all three fields contain something other than whitespace. For
     * example, a phone of "   " trims to empty, so the localized please_fill_all_item error goes
     * to orderView and false is returned. A null argument throws NullPointerException from trim.
     */
    private boolean areFieldsFilled(String aliasName, String address, String phone) {
        boolean isFilled = false;

        if (TextUtils.isEmpty(aliasName.trim()) || TextUtils.isEmpty(address.trim()) ||
                TextUtils.isEmpty(phone.trim()))
            orderView.setError(new MyException(AppModule.getContext().getString(R.string.please_fill_all_item)));
        else
            isFilled = true;

        return isFilled;
    }

    /**
     * offset becomes the requester's skip, so 0 requests the first page.
     */
    @Override
    public void getGroupRedemptionList(int take, int offset, String redcode) {
        redemptionRequester.getGroupRedemptionList(take,offset,redcode,productCallback);
    }

    /**
     * The payment outcome arrives through productCallback.setPaymentSuccessModel, with progress
     * shown meanwhile.
     */
    @Override
    public void getPaymentExpress(PurchaseOrder purchaseOrder) {
        redemptionRequester.getPaymentExpress(purchaseOrder,productCallback);
    }

    /**
     * Must be called before requests whose results the view needs, because the requester receives
     * posted results only while registered.
     */
    @Override
    public void onStart() {
        redemptionRequester.onStart();
    }

    /**
     * Unregisters so that results posted after the view stops no longer reach it.
     */
    @Override
    public void onStop() {
        redemptionRequester.onStop();
    }
}

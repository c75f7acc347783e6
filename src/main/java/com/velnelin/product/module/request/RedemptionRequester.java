/*
 * Turns each request into a background job on the application job manager and routes the job's
 * posted result back to a stored callback. Every job is tagged with this object's hashCode(), and
 * every result handler ignores results whose hash differs. Each request method first stores its
 * callback in the field for that result type, replacing any earlier one, and product-family
 * requests call onPrepare before queuing. Results are received only between onStart and onStop,
 * which register and unregister this object.
 */
package com.velnelin.product.module.request;

import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.productmodel.PurchaseOrder;
import com.d.a.b.app.AppModule;
import com.d.a.b.app.PaymentProvider;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.velnelin.product.module.callback.RedemptionCallbacks.ObjectCallback;
import com.velnelin.product.module.callback.RedemptionCallbacks.ProductCallback;
import com.velnelin.product.module.callback.RedemptionCallbacks.ProductRedemptionCallback;
import com.velnelin.product.module.callback.RedemptionCallbacks.RedemptionOrderCallback;
import com.velnelin.product.module.callback.RedemptionCallbacks.WalletListCallback;
import com.d.a.b.result.PaymentSuccessResult;
import com.d.a.b.result.ProductListResult;
import com.d.a.b.result.ProductRedemptionResult;
import com.d.a.b.result.ProductResult;
import com.d.a.b.result.RedemptionListResult;
import com.d.a.b.result.RedemptionOrderResult;
import com.d.a.b.result.WalletProductListResult;
import com.d.a.b.result.WalletProductResult;
import com.d.a.b.task.PaymentTask;
import com.d.a.b.task.ProductListTask;
import com.d.a.b.task.ProductRedemptionTask;
import com.d.a.b.task.ProductSingleTask;
import com.d.a.b.task.RedemptionListTask;
import com.d.a.b.task.RewardRedemptionListTask;
import com.d.a.b.task.WalletProductListTask;
import com.d.a.b.task.WalletProductSingleTask;
import com.d.a.b.task.RedemptionOrderTask;

/**
 * Class to handle all the api calls to the server
 */

public final class RedemptionRequester extends EventSubscriber implements RedemptionRequests.RedemptionRequestApi {

    //Callbacks that get notified when a queued job
    //finishes and posts its result
    private ProductCallback productCallback;
    private WalletListCallback walletListCallback;
    private ObjectCallback walletSingleCallback;
    private RedemptionOrderCallback orderCallback;
    private ProductRedemptionCallback productRedemptionCallback;

    /**
     * No setup here; registration waits for onStart.
     */
    public RedemptionRequester() {
    }

    @Override
    public void getProductSingle(String id, ProductCallback callback) {
        // The callback is stored before the job is queued so that a result posted quickly finds
        // it.
        this.productCallback = callback;
        callback.onPrepare();

        AppModule.getJobManager().addJob(new ProductSingleTask(hashCode(), id));
    }

    @Override
    public void getProductList(int take, int skip, ProductCallback callback) {
        this.productCallback = callback;
        callback.onPrepare();

        AppModule.getJobManager().addJob(new ProductListTask(take, skip, hashCode()));
    }

    @Override
    public void getProductList(int take, int skip, String categoryId, ProductCallback callback) {
        this.productCallback = callback;
        callback.onPrepare();

        AppModule.getJobManager().addJob(new ProductListTask(take, skip, hashCode(), categoryId));
    }

    /**
     * No onPrepare here, because ProductRedemptionCallback has none. userId is sent as a string.
     */
    @Override
    public void getProductRedemptionList(int take, int skip, int userId, ProductRedemptionCallback callback) {
        this.productRedemptionCallback = callback;
        AppModule.getJobManager().addJob(new ProductRedemptionTask(String.valueOf(userId), take, skip, hashCode()));
    }

    /**
     * Uses the RewardRedemptionListTask constructor that also takes orderId; the overload below
     * omits it.
     */
    @Override
    public void getRedemptionList(int take, int skip, int orderId, ProductCallback callback) {
        this.productCallback = callback;
        productCallback.onPrepare();

        AppModule.getJobManager().addJob(new RewardRedemptionListTask(orderId, take, skip, hashCode()));
    }

    @Override
    public void getRedemptionList(int take, int skip, ProductCallback callback) {
        this.productCallback = callback;
        productCallback.onPrepare();

        AppModule.getJobManager().addJob(new RewardRedemptionListTask(take, skip, hashCode()));
    }

    /**
     * Wallet requests skip onPrepare, since WalletListCallback and ObjectCallback have no such
     * method.
     */
    @Override
    public void getWalletList(int take, int skip, WalletListCallback callback) {
        this.walletListCallback = callback;
        AppModule.getJobManager().addJob(new WalletProductListTask(take, skip, hashCode()));
    }

    @Override
    public void getWalletSingle(int walletId, ObjectCallback callback) {
        this.walletSingleCallback = callback;
        AppModule.getJobManager().addJob(new WalletProductSingleTask(walletId, hashCode()));
    }

    /**
     * All order overloads share orderCallback, so only the most recent order call's callback
     * receives RedemptionOrderResult.
     */
    @Override
    public void postRedemption(int productId, int quantity, String paymode, RedemptionOrderCallback callback) {
        this.orderCallback = callback;
        AppModule.getJobManager().addJob(new RedemptionOrderTask(String.valueOf(productId), quantity, paymode, hashCode()));
    }

    @Override
    public void postRedemption(int productId, int quantity, String paymode, PaymentProvider paymentProvider, RedemptionOrderCallback callback) {
        this.orderCallback = callback;
        AppModule.getJobManager().addJob(new RedemptionOrderTask(String.valueOf(productId), quantity, paymode, paymentProvider, hashCode()));
    }

    @Override
    public void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, RedemptionOrderCallback callback) {
        this.orderCallback = callback;
        AppModule.getJobManager().addJob(new RedemptionOrderTask(String.valueOf(productId), quantity, paymode, aliasName, address, phone, hashCode()));
    }

    @Override
    public void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, String redGroupCode, RedemptionOrderCallback callback) {
        this.orderCallback = callback;
        AppModule.getJobManager().addJob(new RedemptionOrderTask(String.valueOf(productId), quantity, paymode, aliasName, address, phone, redGroupCode, hashCode()));
    }


    /**
     * Without a group code the task receives null in that position, so it uses the same
     * constructor as the overload below.
     */
    @Override
    public void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, PaymentProvider paymentProvider, RedemptionOrderCallback callback) {
        this.orderCallback = callback;
        AppModule.getJobManager().addJob(new RedemptionOrderTask(String.valueOf(productId), quantity, paymode, aliasName, address, phone, null, paymentProvider, hashCode()));
    }

    @Override
    public void postRedemption(int productId, int quantity, String paymode, String aliasName, String address, String phone, String redGroupCode, PaymentProvider paymentProvider, RedemptionOrderCallback callback) {
        this.orderCallback = callback;
        AppModule.getJobManager().addJob(new RedemptionOrderTask(String.valueOf(productId), quantity, paymode, aliasName, address, phone, redGroupCode, paymentProvider, hashCode()));
    }


    /**
     * The group list follows the same productCallback and onPrepare path as the other
     * product-family requests.
     */
    @Override
    public void getGroupRedemptionList(int take, int skip, String redCode, ProductCallback callback) {
        this.productCallback = callback;
        productCallback.onPrepare();

        AppModule.getJobManager().addJob(new RedemptionListTask(take, skip, redCode, hashCode()));
    }


    @Override
    public void getPaymentExpress(PurchaseOrder purchaseOrder, ProductCallback callback) {

        this.productCallback = callback;
        productCallback.onPrepare();

        AppModule.getJobManager().addJob(new PaymentTask(purchaseOrder, hashCode()));
    }

    /**
     * Each handler below assumes the callback field for its result type was set by the request
     * that queued the job; if it is still null, a matching result throws NullPointerException.
     */
    public void onEventMainThread(RedemptionOrderResult result) {
        if (result.getHashCode() == hashCode())
            orderCallback.success(result.getOrder());
    }

    /**
     * A single-product result arrives as a list and goes to setProduct.
     */
    public void onEventMainThread(ProductResult result) {
        if (result.getHashCode() == hashCode())
            productCallback.setProduct(result.getProduct());
    }

    public void onEventMainThread(WalletProductListResult result) {
        if (result.getHashCode() == hashCode()) {
            // A skip of 0 marks the first page, which replaces the shown list; any other skip
            // appends to it.
            if (result.getSkip() == 0)
                walletListCallback.setList(result.getWalletProducts());
            else
                walletListCallback.setOnLoadMoreList(result.getWalletProducts());

            // A full page implies more may follow. With take 10, a page of 10 items gives true and
            // a page of 7 gives false; for a take above zero, an empty page gives false.
            walletListCallback.hasMorePage(result.getTake() <= result.getWalletProducts().size());
        }
    }

    public void onEventMainThread(ProductRedemptionResult result) {
        if (result.getHashCode() == hashCode())
            productRedemptionCallback.success(result.getProductRedemptionList());
    }

    /**
     * Passes the result on as an Object; the presenter's callback rebuilds a WalletProduct from
     * its string form.
     */
    public void onEventMainThread(WalletProductResult result) {
        if (result.getHashCode() == hashCode())
            walletSingleCallback.success(result.getWalletProductSinlge());
    }

    /**
     * Same first-page and full-page rules as the wallet handler, applied to products.
     */
    public void onEventMainThread(ProductListResult result) {
        if (result.getHashCode() == hashCode()) {
            if (result.getSkip() == 0)
                productCallback.setProductList(result.getProduct());
            else
                productCallback.setOnLoadMoreProductList(result.getProduct());

            productCallback.hasMorePage(result.getTake() <= result.getProduct().size());
        }
    }

    /**
     * Calls super first so the base subscriber still handles the event. A matching error goes to
     * each of the three callbacks that has been assigned on this requester, not only the one whose
     * request failed. The fields are never cleared, so a requester that once listed products also
     * reports order errors to productCallback.
     */
    @Override
    public void onEventMainThread(ExceptionEvent result) {
        super.onEventMainThread(result);

        if (hashCode() == result.getHashCode()) {
            if (productCallback != null)
                productCallback.setError(result.getException());

            if (orderCallback != null)
                orderCallback.setError(result.getException());

            if (walletListCallback != null)
                walletListCallback.setError(result.getException());
        }
    }

    /**
     * Same paging rules in braced form; size >= take is the same full-page test as take <= size.
     */
    public void onEventMainThread(RedemptionListResult result) {
        if (result.getHashCode() == hashCode()) {
            if (result.getSkip() == 0) {
                productCallback.setRedemptionList(result.getRedemption());
            } else {
                productCallback.setOnLoadMoreRedemptionList(result.getRedemption());
            }

            productCallback.hasMorePage(result.getRedemption().size() >= result.getTake());
        }
    }

    /**
     * Express payment outcome; the presenter's setPaymentSuccessModel hides the progress that
     * getPaymentExpress showed through onPrepare.
     */
    public void onEventMainThread(PaymentSuccessResult result) {
        if (result.getHashCode() == hashCode())
            productCallback.setPaymentSuccessModel(result.getPaymentSuccessModel());
    }

    /**
     * Registration lets the onEventMainThread handlers receive results, and a result posted before
     * this call or after onStop goes unseen here.
     */
    @Override
    public void onStart() {
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        EventBusHelper.unregister(this);
    }
}

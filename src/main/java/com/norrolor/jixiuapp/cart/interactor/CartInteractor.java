/*
 * Connects the cart screens to background jobs and back: each action method stores the given View2
 * as the current callback, calls its onPrepare, and adds one job to CartManager's job manager. The
 * jobs report through events, and each onEventMainThread handler here maps one event type to
 * callback methods, such as CartLoadedEvent to the first-page or load-more list method plus
 * hasMorePage. Events only arrive between onStart and onStop, which register and unregister this
 * subscriber.
 */
package com.norrolor.jixiuapp.cart.interactor;

import com.norrolor.jixiuapp.basemodule.util2.EventSubscriber;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentExpressInfo;
import com.norrolor.jixiuapp.basemodule.shopmodel.ProductPurchase;
import com.norrolor.jixiuapp.cart.CartContract;
import com.norrolor.jixiuapp.cart.CartManager;
import com.norrolor.jixiuapp.cart.event.CartDetailRemovedEvent;
import com.norrolor.jixiuapp.cart.event.CartListEvent;
import com.norrolor.jixiuapp.cart.event.CartLoadedEvent;
import com.norrolor.jixiuapp.cart.event.CartResetEvent;
import com.norrolor.jixiuapp.cart.event.PaymentDeletedEvent;
import com.norrolor.jixiuapp.cart.event.PaymentResultEvent;
import com.norrolor.jixiuapp.cart.event.PaymentSuccessEvent;
import com.norrolor.jixiuapp.cart.job.AddToCartTask;
import com.norrolor.jixiuapp.cart.job.UpdateCartItemTask;
import com.norrolor.jixiuapp.cart.job.DeletePaymentTask;
import com.norrolor.jixiuapp.cart.job.LoadCartTask;
import com.norrolor.jixiuapp.cart.job.PaymentExpressJob;
import com.norrolor.jixiuapp.cart.job.PaymentTask;
import com.norrolor.jixiuapp.cart.job.UpdateCartItemJob;
import com.norrolor.jixiuapp.api.EventBusHelper;

import java.util.ArrayList;

/**
 * Interactor for cart UseCases.
 */
public final class CartInteractor extends EventSubscriber {

    /**
     * The one receiver for every result event. Each action method replaces it, so an event
     * arriving after a newer request goes to the newest callback. The handlers other than the
     * exception one expect an action to have set it first.
     */
    private CartContract.View2 callback;

    /**
     * Stores the callback and calls onPrepare on it before the job is queued, so the view can show
     * progress ahead of any result event.
     */
    private void attachCallback(CartContract.View2 callback) {
        this.callback = callback;
        this.callback.onPrepare();
    }

    /**
     * Registers through EventBusHelper so the onEventMainThread handlers receive the events the
     * jobs post. It must run before results are expected, and onStop undoes it.
     */
    public void onStart() {
        EventBusHelper.register(this);
    }

    public void onStop() {
        EventBusHelper.unregister(this);
    }

    /**
     * take is the page size and skip the offset; the CartLoadedEvent handler reads take and skip
     * back from the event to pick first page or load more.
     */
    public void getShoppingCartList(int take, int skip, CartContract.View2 view) {
        this.attachCallback(view);
        CartManager.getJobManager().addJob(new LoadCartTask(take, skip));
    }

    public void addToCart(ArrayList<ProductPurchase> products, CartContract.View2 view) {
        this.attachCallback(view);
        CartManager.getJobManager().addJob(new AddToCartTask(products));
    }

    public void paymentExpress(PaymentExpressInfo info, CartContract.View2 view) {
        this.attachCallback(view);
        CartManager.getJobManager().addJob(new PaymentExpressJob(info));
    }

    public void updateCartItem(int id, ProductPurchase productPurchase, CartContract.View2 view) {
        this.attachCallback(view);
        CartManager.getJobManager().addJob(new UpdateCartItemJob(id, productPurchase));
    }

    public void deleteCartItem(int id, CartContract.View2 view) {
        this.attachCallback(view);
        CartManager.getJobManager().addJob(new UpdateCartItemTask(id));
    }

    public void cartPayment(ArrayList<CartModel> cartModels, AppUser user, int paymentProvider, String remark, CartContract.View2 view) {
        this.attachCallback(view);
        CartManager.getJobManager().addJob(new PaymentTask(cartModels, user, paymentProvider, remark));
    }

    public void cancelPayment(String paymentId, String cancelReason, CartContract.View2 view) {
        this.attachCallback(view);
        CartManager.getJobManager().addJob(new DeletePaymentTask(paymentId, cancelReason));
    }


    /**
     * A skip of 0 marks the first page, which goes to onPrepareListFinish; any other skip goes to
     * onLoadMoreListFinish. Example: take 10 returning 10 models sets hasMorePage true, and
     * returning 7 sets it false.
     */
    public void onEventMainThread(CartLoadedEvent event) {
        if (event.getSkip() == 0) {
            callback.onPrepareListFinish(event.getCartModels());
        } else {
            callback.onLoadMoreListFinish(event.getCartModels());
        }
        // a full page means more items may follow
        callback.hasMorePage((event.getTake() <= event.getCartModels().size()));
    }

    public void onEventMainThread(CartListEvent event) {
        callback.addedToCart(event.getList());
    }

    public void onEventMainThread(CartResetEvent event) {
        callback.updatedCart();
    }

    public void onEventMainThread(CartDetailRemovedEvent event) {
        callback.deletedCartItem(event.getCartDetailId());
    }

    public void onEventMainThread(PaymentResultEvent event) {
        callback.cartPaymentSuccess(event.getModel());
    }

    public void onEventMainThread(PaymentDeletedEvent event) {
        callback.deletePaymentSuccess();
    }

    public void onEventMainThread(PaymentSuccessEvent event) {
        callback.paymentExpress(event.getPaymentSuccessModel());
    }

    /**
     * Runs the base EventSubscriber handling first, then forwards the exception only if an action
     * has already set a callback.
     */
    @Override
    public void onEventMainThread(ExceptionEvent event) {
        super.onEventMainThread(event);
        if (callback != null) {
            callback.onErrorMessage(event.getException());
        }
    }
}

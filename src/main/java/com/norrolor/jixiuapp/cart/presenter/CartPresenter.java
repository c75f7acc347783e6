/*
 * Sits between a CartListener view and a CartInteractor. Each public request method passes its
 * arguments plus one shared View2 callback to the interactor, and that callback turns every result
 * into calls on the view. Progress is shown when a request starts, through onPrepare, and hidden
 * when a result or error is delivered. onStart and onStop forward to the interactor so its event
 * subscription follows the presenter's lifecycle.
 */
package com.norrolor.jixiuapp.cart.presenter;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentExpressInfo;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.ProductPurchase;
import com.norrolor.jixiuapp.cart.CartContract;
import com.norrolor.jixiuapp.cart.interactor.CartInteractor;
import com.norrolor.jixiuapp.cart.listener.CartListener;

import java.util.ArrayList;

/***
 * <p>
 * Here the presenter is an intermediary between the
 * {@link CartListener} view and {@link CartInteractor}.
 * All the work of trying to communicate with the interactor to
 * perform an action is handled by the presenter.
 * </p>
 */
public final class CartPresenter implements CartPresenterContract {

    CartListener view;
    private CartInteractor interactor;

    /**
     * Each presenter creates its own interactor, so that interactor's event registration is tied
     * to this presenter's onStart and onStop.
     */
    public CartPresenter(CartListener view) {
        this.view = view;
        this.interactor = new CartInteractor();
    }


    /**
     * The same callback is passed on every request, so when the interactor replaces its stored
     * callback on each call, results are still delivered to this view.
     */
    private CartContract.View2 callback = new CartContract.View2() {

        // onPrepare runs for every request and shows progress; each result method below that ends
        // a request hides it before forwarding.
        @Override
        public void onPrepare() {
            view.showProgress();
        }

        @Override
        public void onErrorMessage(MyException message) {
            view.hideProgress();
            view.onError(message);
        }

        @Override
        public void onPrepareListFinish(ArrayList<CartModel> models) {
            view.hideProgress();
            view.getShoppingCartList(models);
        }

        @Override
        public void onLoadMoreListFinish(ArrayList<CartModel> models) {
            view.hideProgress();
            view.onLoadMoreList(models);
        }

        // Does not hide progress, because the interactor calls it right after onPrepareListFinish
        // or onLoadMoreListFinish, which already did.
        @Override
        public void hasMorePage(boolean hasMore) {
            view.hasMorePage(hasMore);
        }

        @Override
        public void addedToCart(ArrayList<CartModel> models) {
            view.hideProgress();
            view.addedToCart(models);
        }

        @Override
        public void paymentExpress(PaymentSuccessModel model) {
            view.hideProgress();
            view.paymentExpress(model);
        }

        @Override
        public void updatedCart() {
            view.hideProgress();
            view.updatedCart();
        }

        @Override
        public void deletedCartItem(int id) {
            view.hideProgress();
            view.deletedCartItem(id);
        }

        // Results of cartPayment reach the view as cartPayment, while express payments arrive
        // through paymentExpress; both carry a PaymentSuccessModel.
        @Override
        public void cartPaymentSuccess(PaymentSuccessModel model) {
            view.hideProgress();
            view.cartPayment(model);
        }

        @Override
        public void deletePaymentSuccess() {
            view.hideProgress();
            view.cancelPayment();
        }
    };


    public void getShoppingCartList(int take, int skip) {
        interactor.getShoppingCartList(take, skip, callback);
    }

    public void addToShoppingCart(ArrayList<ProductPurchase> products) {
        interactor.addToCart(products, callback);
    }

    public void paymentExpress(PaymentExpressInfo info) {
        interactor.paymentExpress(info, callback);
    }

    public void updateCartItem(int id, ProductPurchase purchase) {
        interactor.updateCartItem(id, purchase, callback);
    }

    public void deleteCartItem(int id) {
        interactor.deleteCartItem(id, callback);
    }

    public void cartPayment(ArrayList<CartModel> cartModels, AppUser user, int paymentProvider, String remark) {
        interactor.cartPayment(cartModels, user, paymentProvider,remark, callback);
    }

    public void cancelPayment(String id, String cancelReason) {
        interactor.cancelPayment(id,cancelReason, callback);
    }

    /**
     * Must be called before any request so the interactor is registered for result events; onStop
     * unregisters it.
     */
    @Override
    public void onStart() {
        interactor.onStart();
    }

    @Override
    public void onStop() {
        interactor.onStop();
    }


}

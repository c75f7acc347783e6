/*
 * Declares the callbacks that report cart results: progress start and end, cart lists for the
 * first and later pages, whether more pages exist, finished updates, adds and deletions by id,
 * payment outcomes carried as PaymentSuccessModel, cancellation, and failures as MyException.
 */
package com.norrolor.jixiuapp.cart.listener;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;

import java.util.ArrayList;

public interface CartListener {
    void showProgress();

    void hideProgress();

    void onLoadMoreList(ArrayList<CartModel> shoppingCartList);

    void hasMorePage(boolean isNeedToIncreaseIndex);

    void getShoppingCartList(ArrayList<CartModel> shoppingCartList);

    void updatedCart();

    void addedToCart(ArrayList<CartModel> shoppingCartList );

    void deletedCartItem(int cartDetailId);

    void cartPayment(PaymentSuccessModel paymentSuccessModel);

    void onError(MyException myException);

    void cancelPayment();

    void paymentExpress(PaymentSuccessModel paymentSuccessModel);
}

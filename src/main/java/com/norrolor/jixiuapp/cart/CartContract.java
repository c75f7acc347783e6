/*
 * Declares the callbacks a cart screen implements so cart logic can report errors, progress, list
 * pages, item deletions, updates and payment results back to it.
 */
package com.norrolor.jixiuapp.cart;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;

import java.util.ArrayList;

public interface CartContract {

    interface View2 {

        void onErrorMessage(MyException info);

        void onPrepare();

        void addedToCart(ArrayList<CartModel> list);

        /**
         * Receives only the cart detail id of the removed entry, so the view must drop that one
         * entry from its own list.
         */
        void deletedCartItem(int cartDetailId);

        void cartPaymentSuccess(PaymentSuccessModel model);

        void onPrepareListFinish(ArrayList<CartModel> list);

        void onLoadMoreListFinish(ArrayList<CartModel> list);

        void hasMorePage(boolean result);

        void updatedCart();

        void paymentExpress(PaymentSuccessModel paymentSuccessModel);

        void deletePaymentSuccess();

    }


}

/*
 * Wraps the cart entries parsed from the add-to-cart reply so that event-bus subscribers receive
 * them as one event.
 */
package com.norrolor.jixiuapp.cart.event;

import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;

import java.util.ArrayList;

public final class CartListEvent {

    private ArrayList<CartModel> cartList;

    public CartListEvent(ArrayList<CartModel> cartList) {
        this.cartList = cartList;
    }

    public final ArrayList<CartModel> getList() {
        return this.cartList;
    }
}

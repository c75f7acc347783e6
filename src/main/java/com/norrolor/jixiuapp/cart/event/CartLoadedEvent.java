/*
 * Delivers a loaded cart list together with the take and skip values of the request that produced
 * it.
 */
package com.norrolor.jixiuapp.cart.event;

import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;

import java.util.ArrayList;

public final class CartLoadedEvent {

    /**
     * LoadCartTask copies take and skip into this event unchanged. The list is not trimmed to
     * match them.
     */
    private int take;

    private int skip;

    private ArrayList<CartModel> cartModels;

    public CartLoadedEvent(int take, int skip, ArrayList<CartModel> cartModels) {

        this.take = take;
        this.skip = skip;
        this.cartModels = cartModels;

    }

    public final int getTake() {
        return this.take;
    }

    public final int getSkip() {
        return this.skip;
    }

    public final ArrayList<CartModel> getCartModels() {
        return this.cartModels;
    }

}

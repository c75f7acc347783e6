/*
 * Carries the id of a cart entry that a removal request has deleted, as reported over the event
 * bus.
 */
package com.norrolor.jixiuapp.cart.event;

public final class CartDetailRemovedEvent {

    private int cartDetailId;

    public CartDetailRemovedEvent(int cartDetailId) {
        this.cartDetailId = cartDetailId;
    }

    public final int getCartDetailId() {
        return cartDetailId;
    }

}

/*
 * Carries no data, because posting the event is the whole signal.
 */
package com.norrolor.jixiuapp.cart.event;

public final class CartResetEvent {

    public CartResetEvent() {

    }
}

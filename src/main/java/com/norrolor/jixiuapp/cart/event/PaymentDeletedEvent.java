/*
 * Carries no data and is posted after a payment delete request returns HTTP 200.
 */
package com.norrolor.jixiuapp.cart.event;

public final class PaymentDeletedEvent {

    public PaymentDeletedEvent() {

    }
}

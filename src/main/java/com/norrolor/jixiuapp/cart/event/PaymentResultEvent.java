/*
 * Carries the PaymentSuccessModel parsed from a payment reply to event-bus subscribers.
 * PaymentTask posts it only when the reply is HTTP 200.
 */
package com.norrolor.jixiuapp.cart.event;

import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;

public final class PaymentResultEvent {

    private PaymentSuccessModel model;

    public PaymentResultEvent(PaymentSuccessModel model) {

        this.model = model;

    }

    public final PaymentSuccessModel getModel() {
        return this.model;
    }
}

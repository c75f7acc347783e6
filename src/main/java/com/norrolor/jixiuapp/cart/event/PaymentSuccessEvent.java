/*
 * Wraps a PaymentSuccessModel so it can be sent over the event bus.
 */
package com.norrolor.jixiuapp.cart.event;

import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;

public final class PaymentSuccessEvent {

    PaymentSuccessModel paymentSuccessModel;

    /**
     * This constructor leaves the model null, so getPaymentSuccessModel then returns null.
     */
    public PaymentSuccessEvent() {
    }

    public PaymentSuccessEvent(PaymentSuccessModel paymentSuccessModel) {
        this.paymentSuccessModel = paymentSuccessModel;
    }

    public final PaymentSuccessModel getPaymentSuccessModel() {

        return this.paymentSuccessModel;
    }

}

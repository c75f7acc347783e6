/*
 * Event posted by PaymentTask after a 200 reply. It pairs the deserialized PaymentSuccessModel
 * with the hashCode the task was built with, and both are fixed at construction.
 */
package com.d.a.b.result;

import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;

public final class PaymentSuccessResult{
    
    private PaymentSuccessModel paymentSuccessModel;
    /**
     * An int supplied by the caller and returned by getHashCode; Object.hashCode is not
     * overridden.
     */
    private int hashCode;

    public PaymentSuccessResult (PaymentSuccessModel paymentSuccessModel,int hashCode){
        this.paymentSuccessModel = paymentSuccessModel;
        this.hashCode = hashCode;
    }

   
    public final PaymentSuccessModel getPaymentSuccessModel() {
        return paymentSuccessModel;
    }


    public final int getHashCode() {
        return hashCode;
    }
}

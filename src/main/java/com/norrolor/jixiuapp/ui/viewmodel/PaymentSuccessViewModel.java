/*
 * Exposes a payment-success model's order id and creation date to data binding, returning null for
 * both until a model is set.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.databinding.BaseObservable;
import android.content.Context;

import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app.R;

/**
 * Payment success view model
 */
public final class PaymentSuccessViewModel extends BaseObservable {
    private Context context;
    private PaymentSuccessModel paymentSuccessModel;

    public PaymentSuccessViewModel(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setPaymentSuccessViewModel(PaymentSuccessModel paymentSuccessModel) {
        this.paymentSuccessModel = paymentSuccessModel;
        // Id 0 refreshes every bound property, so both getters are read again.
        notifyPropertyChanged(0);
    }

    public CharSequence getOrderId() {
        // The numeric order id is turned into text with String.valueOf before it fills the
        // order_id format string.
        return paymentSuccessModel != null ? String.format(context.getResources().getString(R.string.order_id), String.valueOf(paymentSuccessModel.OrderModel.OrderId)) : null;
    }

    public CharSequence getOrderDate() {
        return paymentSuccessModel != null ? Util.convertJodaDate(paymentSuccessModel.OrderModel.CreatedDate) : null;
    }
}

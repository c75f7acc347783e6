/*
 * Shows the status, order id, first product name and total price of an order whose payment is
 * still pending. newInstance stores a PaymentSuccessModel as JSON, and onCreate turns it back into
 * an object and copies fields from its OrderModel into the bound views.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norrolor.jixiuapp.basemodule.shopmodel.OrderModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityPendingPaymentBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class PendingPaymentActivity extends BaseActivity {

    private ActivityPendingPaymentBinding binding;

    /**
     * The model travels as JSON under "payment_success_model".
     */
    public static Intent newInstance(Context context, PaymentSuccessModel paymentSuccessModel) {
        Intent intent = new Intent(context, PendingPaymentActivity.class);
        intent.putExtra("payment_success_model", paymentSuccessModel.toJson());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pending_payment);
        // Only the first entry of OrderProductList is shown, so the list must hold at least one
        // product. The order id and the total are turned into text with String.valueOf before
        // display.
        OrderModel order = PaymentSuccessModel.deserialize(getIntent().getStringExtra("payment_success_model")).getOrderModel();
        binding.subtitle.setText(order.DisplayOrderStatusName);
        binding.orderId.setText(getString(R.string.order_id, String.valueOf(order.OrderId)));
        binding.productName.setText(order.OrderProductList.get(0).getName());
        binding.price.setText(String.valueOf(order.TotalPrice));
    }
}

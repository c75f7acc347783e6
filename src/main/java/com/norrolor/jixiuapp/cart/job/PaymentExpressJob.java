/*
 * Sends an express payment request built from a PaymentExpressInfo. onRun builds a JSON body with
 * one entry per product purchase plus the payment provider and any filled-in contact fields, sends
 * it with the default headers to the express payment URL, and waits for the reply. The outcome
 * goes out on the default EventBus as PaymentSuccessEvent with the deserialized
 * PaymentSuccessModel on status 200, or as ExceptionEvent otherwise, which the cart interactor
 * forwards to its view.
 */
package com.norrolor.jixiuapp.cart.job;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentExpressInfo;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.ProductPurchase;
import com.norrolor.jixiuapp.cart.CartManager;
import com.norrolor.jixiuapp.cart.event.PaymentSuccessEvent;
import com.norrolor.jixiuapp.cart.network.ApiUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Job that submits an express payment.
 */
public final class PaymentExpressJob extends Job {

    private Context context;
    private PaymentExpressInfo paymentInfo;

    /**
     * Runs at HIGH priority, and requireNetwork keeps the job queued until the device has a
     * connection.
     */
    public PaymentExpressJob(PaymentExpressInfo info) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.paymentInfo = info;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        JSONArray jsonArr = new JSONArray();
        // Each purchase becomes one JSON object. VersionKey, ProductId, Quantity and Remark are
        // always put, while EventSeatId, ProductPriceId and GroupId are left out when 0: a
        // purchase with EventSeatId 0 and GroupId 5 sends GroupId but no EventSeatId.
        for (ProductPurchase purchase : this.paymentInfo.getProductPurchaseList()) {
            JSONObject json = new JSONObject();
            json.put("VersionKey", purchase.getVersionKey());
            json.put("ProductId", purchase.getProductId());

            if (purchase.getEventSeatId() != 0) {
                json.put("EventSeatId", purchase.getEventSeatId());
            }

            if (purchase.getProductPriceId() != 0) {
                json.put("ProductPriceId", purchase.getProductPriceId());
            }

            json.put("Quantity", purchase.getQuantity());
            json.put("Remark", purchase.getRemark());

            if (purchase.getGroupId() != 0) {
                json.put("GroupId", purchase.getGroupId());
            }
            jsonArr.put(json);
        }

        JSONObject data = new JSONObject();
        data.put("ProductPurchaseList", jsonArr);
        data.put("PaymentProvider", paymentInfo.getPaymentProvider());

        // TextUtils.isEmpty is true for both null and an empty string, so these contact fields are
        // sent only when they hold text.
        if (!TextUtils.isEmpty(paymentInfo.getName())) {
            data.put("Name", paymentInfo.getName());
        }

        if (!TextUtils.isEmpty(paymentInfo.getEmail())) {
            data.put("Email", paymentInfo.getEmail());
        }

        if (!TextUtils.isEmpty(paymentInfo.getPhoneNumber())) {
            data.put("PhoneNumber", paymentInfo.getPhoneNumber());
        }

        if (!TextUtils.isEmpty(paymentInfo.getRemark())) {
            data.put("Remark", paymentInfo.getRemark());
        }
        if (!TextUtils.isEmpty(paymentInfo.getAddress())) {
            data.put("Address", paymentInfo.getAddress());
        }

        context = CartManager.getContext();
        String url = ApiUrls.getExpressPaymentURL();

        // get() blocks this job thread until the request completes and throws if it fails, which
        // ends onRun without posting any event.
        Response<String> response = Ion.with(context)
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody(data.toString())
                .asString()
                .withResponse()
                .get();

        String body = response.getResult();
        int responseCode = response.getHeaders().code();
        // Only status 200 counts as success. Any other code has its body parsed into a MyException
        // and posted as ExceptionEvent, which reaches the interactor's error handler.
        if (responseCode != 200) {
            MyException exception = MyException.parse(body);
            EventBus.getDefault().post(new ExceptionEvent(exception));
        } else {
            EventBus.getDefault().post(new PaymentSuccessEvent(PaymentSuccessModel.deserialize(body)));
        }
    }

    @Override
    protected void onCancel() {
        //no op
    }

    /**
     * Returning false means a throw from onRun, such as a failed request, is not retried.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        //no op
        return false;
    }


}

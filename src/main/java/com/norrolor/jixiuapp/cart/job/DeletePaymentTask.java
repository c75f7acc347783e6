/*
 * Asks the payment endpoint to remove an order, sending an HTTP DELETE with a JSON body that holds
 * the order id and a remark. A 200 reply posts PaymentDeletedEvent, and any other status posts the
 * parsed server error as an ExceptionEvent. Failures thrown while the job runs go to
 * ErrorDispatcher without a retry.
 */
package com.norrolor.jixiuapp.cart.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.cart.CartManager;
import com.norrolor.jixiuapp.cart.event.PaymentDeletedEvent;
import com.norrolor.jixiuapp.cart.network.ApiUrls;
import com.norrolor.jixiuapp.cart.network.ErrorDispatcher;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public final class DeletePaymentTask extends Job {

    private Context context;

    private String orderId;

    private String remark;

    public DeletePaymentTask(String orderId, String remark) {

        super(new Params(PriorityLevel.HIGH));

        this.orderId = orderId;
        this.remark = remark;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        String url = ApiUrls.paymentURL();

        context = CartManager.getContext();

        JSONObject json = new JSONObject();
        // With org.json, putting a null value removes the key. A null orderId or remark is
        // therefore left out of the body rather than sent as null.
        json.put(ApiUrls.ORDERID, orderId);
        json.put(ApiUrls.Remark, remark);

        String requestBody = json.toString();

        // Uses the same URL as PaymentTask; only the HTTP method and the body differ. The call
        // blocks until the reply arrives.
        Response<String> response = Ion
                .with(context)
                .load(HttpUtil.nameDELETE(), url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody(requestBody)
                .asString().withResponse().get();

        if ((response.getHeaders().code() != HttpURLConnection.HTTP_OK)) {

            MyException exception = MyException.parse(response.getResult());

            EventBus.getDefault().post(new ExceptionEvent(exception));

        } else {

            EventBus.getDefault().post(new PaymentDeletedEvent());
        }

    }

    @Override
    protected void onCancel() {

    }

    /**
     * Publishes the failure through ErrorDispatcher and returns false so the job is dropped rather
     * than rerun.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        ErrorDispatcher.throwException(throwable);
        return false;
    }
}

/*
 * Removes one cart entry by sending an HTTP DELETE with its cart detail id in the query string. On
 * a 200 reply it posts CartDetailRemovedEvent with that id; otherwise it posts the parsed server
 * error as an ExceptionEvent. Failures thrown in onRun are dispatched and not retried.
 */
package com.norrolor.jixiuapp.cart.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.cart.CartManager;
import com.norrolor.jixiuapp.cart.event.CartDetailRemovedEvent;
import com.norrolor.jixiuapp.cart.network.ApiUrls;
import com.norrolor.jixiuapp.cart.network.ErrorDispatcher;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

public final class UpdateCartItemTask extends Job {

    private Context context;

    private int cartDetailId;

    public UpdateCartItemTask(int cartDetailId) {

        super(new Params(PriorityLevel.HIGH));

        this.cartDetailId = cartDetailId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // The id is sent only in the URL, and no body is sent. For id 42 the query ends in
        // "&cartDetailId=42".
        String url = ApiUrls.updateCartItemURL(this.cartDetailId);
        context = CartManager.getContext();

        Response<String> response = Ion.with(context)
                .load(HttpUtil.nameDELETE(), url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();

        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {

            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception));

        } else {

            // The event repeats the id this job was built with, not a value read from the reply.
            EventBus.getDefault().post(new CartDetailRemovedEvent(this.cartDetailId));
        }

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        ErrorDispatcher.throwException(throwable);
        return false;
    }

}

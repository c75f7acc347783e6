/*
 * Fetches the cart list with a plain GET and posts it as a CartLoadedEvent, or posts the parsed
 * server error as an ExceptionEvent on a non-200 reply. Network or parsing failures thrown in
 * onRun go to ErrorDispatcher, and the job ends without a retry.
 */
package com.norrolor.jixiuapp.cart.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.cart.CartManager;
import com.norrolor.jixiuapp.cart.event.CartLoadedEvent;
import com.norrolor.jixiuapp.cart.network.ApiUrls;
import com.norrolor.jixiuapp.cart.network.ErrorDispatcher;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

public final class LoadCartTask extends Job {

    private Context context;

    private int take;

    private int skip;

    /**
     * take and skip are not put into the request URL. They are only copied into the resulting
     * event.
     */
    public LoadCartTask(int take, int skip) {

        super(new Params(PriorityLevel.HIGH));

        this.take = take;
        this.skip = skip;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        String url = ApiUrls.getCartListURL();

        context = CartManager.getContext();

        // With no method argument Ion sends a GET. The call blocks until the reply arrives.
        Response<String> response = Ion
                .with(context)
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();

        if ((response.getHeaders().code() != HttpURLConnection.HTTP_OK)) {

            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception));

        } else {
            EventBus.getDefault().post(new CartLoadedEvent(take, skip, CartModel.deserializeList(response.getResult())));
        }
    }


    @Override
    protected void onCancel() {

    }

    /**
     * Returning false after the error is dispatched ends the job without running it again.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        ErrorDispatcher.throwException(throwable);

        return false;
    }
}

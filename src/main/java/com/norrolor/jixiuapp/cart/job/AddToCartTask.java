/*
 * Runs on the cart job queue to send a batch of product purchases to the cart endpoint as one JSON
 * array. The job blocks on the HTTP call. On a 200 reply it posts a CartListEvent with the parsed
 * entries, and on any other status it posts an ExceptionEvent. Anything thrown while the job runs
 * goes to ErrorDispatcher, and the job is not retried.
 */
package com.norrolor.jixiuapp.cart.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.ProductPurchase;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.cart.CartManager;
import com.norrolor.jixiuapp.cart.event.CartListEvent;
import com.norrolor.jixiuapp.cart.network.ApiUrls;
import com.norrolor.jixiuapp.cart.network.ErrorDispatcher;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public final class AddToCartTask extends Job {

    private Context context;

    private ArrayList<ProductPurchase> products;

    /**
     * Only the list reference is stored, and the list is read when the job runs. Changes the
     * caller makes before then show up in the request.
     */
    public AddToCartTask(ArrayList<ProductPurchase> products) {

        super(new Params(PriorityLevel.HIGH));

        this.products = products;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        String url = ApiUrls.addToCartURL();
        // The context is read at run time, not in the constructor, so CartManager.init must have
        // run before the job executes.
        context = CartManager.getContext();

        JsonArray jsonArray = new JsonArray();

        for (ProductPurchase p : products) {

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(ApiUrls.ProductId, p.getProductId());

            // The optional ids are sent only when they are positive. For example, price id 0, seat
            // id 7 and group id 0 give an object with ProductId, EventSeatId, Quantity and Remark,
            // but no ProductPriceId or GroupId.
            if (p.getProductPriceId() > 0) {
                jsonObject.addProperty(ApiUrls.ProductPriceId, p.getProductPriceId());
            }

            if (p.getEventSeatId() > 0) {
                jsonObject.addProperty(ApiUrls.EventSeatId, p.getEventSeatId());
            }

            if (p.getGroupId() > 0) {
                jsonObject.addProperty(ApiUrls.GroupId, p.getGroupId());
            }

            jsonObject.addProperty(ApiUrls.Quantity, p.getQuantity());
            jsonObject.addProperty(ApiUrls.Remark, p.getRemark());

            jsonArray.add(jsonObject);

        }

        // An empty products list still sends a request, with the body "[]".
        String requestBody = jsonArray.toString();
        // get() blocks the consumer thread until the reply arrives. A network failure is thrown
        // from here and ends up in shouldReRunOnThrowable.
        Response<String> response = Ion.with(context)
                .load(HttpUtil.namePOST(), url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody(requestBody)
                .asString().withResponse().get();

        // Any status other than 200, including other 2xx codes, is treated as an error, and the
        // reply body is parsed into a MyException.
        if ((response.getHeaders().code() != HttpURLConnection.HTTP_OK)) {

            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception));

        } else {

            EventBus.getDefault().post(new CartListEvent(CartModel.deserializeList(response.getResult())));

        }

    }

    @Override
    protected void onCancel() {

    }

    /**
     * Reports the failure on the event bus, then returns false so the job queue does not run the
     * job again.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        ErrorDispatcher.throwException(throwable);
        return false;
    }
}

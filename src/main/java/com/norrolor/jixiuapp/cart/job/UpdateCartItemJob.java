/*
 * Changes the quantity and remark of one cart item. onRun sends a JSON body to the item's URL
 * using the request method name from HttpUtil.namePUT() and the default headers, then waits for
 * the reply. It posts CartResetEvent on status 200, or ExceptionEvent with the parsed error
 * otherwise.
 */
package com.norrolor.jixiuapp.cart.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.shopmodel.ProductPurchase;
import com.norrolor.jixiuapp.cart.CartManager;
import com.norrolor.jixiuapp.cart.event.CartResetEvent;
import com.norrolor.jixiuapp.cart.network.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Job that updates the quantity and remark of a cart item.
 */
public final class UpdateCartItemJob extends Job {

    private Context context;

    private ProductPurchase productPurchase;
    private int cartItemId = 0;
    public UpdateCartItemJob(int id, ProductPurchase purchase) {
        // Unlike the express payment job, this one sets no requireNetwork, so it may run while
        // offline and fail in the request.
        super(new Params(PriorityLevel.HIGH));
        this.productPurchase = purchase;
        this.cartItemId = id;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        String url = ApiUrls.updateCartItemURL(cartItemId);

        context = CartManager.getContext();

        // Only Quantity and Remark are sent; the item itself is identified by cartItemId in the
        // URL.
        JSONObject json = new JSONObject();
        json.put("Quantity", productPurchase.getQuantity());
        json.put("Remark", productPurchase.getRemark());

        String stringBody = json.toString();

        Response<String> response = Ion.with(context)
                .load(HttpUtil.namePUT(),url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody(stringBody)
                .asString()
                .withResponse()
                .get();

        String body = response.getResult();
        int responseCode = response.getHeaders().code();
        // A 200 posts CartResetEvent, which the interactor turns into updatedCart. Anything else
        // is parsed into a MyException and posted as ExceptionEvent.
        if (responseCode != 200) {
            MyException exception = MyException.parse(body);
            EventBus.getDefault().post(new ExceptionEvent(exception));
        } else {
            EventBus.getDefault().post(new CartResetEvent());
        }

    }

    @Override
    protected void onCancel() {
        //no op
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        // The throwable is handed to ExceptionHandler first, and the job is still never retried.
        ExceptionHandler.throwException(t);
        return false;
    }


}

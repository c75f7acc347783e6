/*
 * Runs as a high-priority job that needs network. It sends each cart item's product id and version
 * key to the price conversion endpoint and broadcasts the returned product list on the default
 * EventBus. The constructor's version argument becomes the URL's paymentProvider parameter. A
 * non-200 response posts a ProductErrorEvent built from the response. A thrown exception,
 * including one from parsing the result, posts a ProductErrorEvent built from the throwable, and
 * the job is not retried.
 */
package com.norrolor.jixiuapp.ui.mall.task;

import static com.norrolor.jixiuapp.ui.mall.task.MallUrls.APPLICATION_JSON;
import static com.norrolor.jixiuapp.ui.mall.task.MallUrls.CONTENT_TYPE;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.mall.event.ProductEvents;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ConvertPriceTask extends Job {

    /**
     * JSON keys for each request entry, named after the CartModel product fields whose values they
     * carry.
     */
    public static final String ProductId = "ProductId";
    public static final String VersionKey = "VersionKey";

    private ArrayList<CartModel> cartItems;
    private int version;

    public ConvertPriceTask(ArrayList<CartModel> cartItems, int version) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.cartItems = cartItems;
        this.version = version;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        JSONArray postArray = new JSONArray();
        for (CartModel cartItem : cartItems) {
            JSONObject item = new JSONObject();
            // Example: two cart items give an array of two objects, each with ProductId and
            // VersionKey, in list order; an empty list sends "[]".
            item.put(ProductId, cartItem.ProductModel.ProductId);
            item.put(VersionKey, cartItem.ProductModel.VersionKey);
            postArray.put(item);
        }
        String sendJson = postArray.toString();
        // get() blocks the job's worker thread until the response arrives.
        Response<String> result = Ion.with(MyApplication.getAppContext())
                .load(MallUrls.getConvertProductPriceUrl(version))
                .addHeader(CONTENT_TYPE, APPLICATION_JSON)
                .setStringBody(sendJson)
                .asString()
                .withResponse()
                .get();

        int responseCode = result.getHeaders().code();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            // something went wrong. Post error.
            EventBus.getDefault().post(new ProductEvents.ProductErrorEvent(ExceptionMapper.getException(result)));
        } else {
            EventBus.getDefault().post(new ProductEvents.ProductListEvent(Product.deserializeList(result.getResult())));
        }

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false ends the job after this failure, so this error event is the only result
        // subscribers receive for this run.
        EventBus.getDefault().post(new ProductEvents.ProductErrorEvent(ExceptionMapper.getException(throwable)));
        return false;
    }
}

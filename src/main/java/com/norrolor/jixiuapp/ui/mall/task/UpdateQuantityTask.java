/*
 * Pushes cart quantities to the server as a high-priority job. Items are sent one at a time, each
 * waiting for the previous response. Each URL carries the item's CartDetailId, and each JSON body
 * carries its quantity with an empty remark. A non-200 response posts a CartErrorEvent and the
 * loop moves on, so one run can post several errors before the CartUpdatedEvent. An exception
 * stops the loop, posts one CartErrorEvent and ends the job without retry. In that case no
 * CartUpdatedEvent is posted.
 */
package com.norrolor.jixiuapp.ui.mall.task;

import static com.norrolor.jixiuapp.ui.mall.task.MallUrls.APPLICATION_JSON;
import static com.norrolor.jixiuapp.ui.mall.task.MallUrls.CONTENT_TYPE;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.mall.event.CartEvents;
import com.norrolor.jixiuapp.ui.model.UpdateQuantity;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

// Sends one quantity update request per cart item, then posts a cart updated event
public final class UpdateQuantityTask extends Job {

    private Context context;

    private ArrayList<CartModel> cartItems;

    public UpdateQuantityTask(ArrayList<CartModel> cartItems) {
        super(new Params(PriorityLevel.HIGH));
        this.cartItems = cartItems;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        context = MyApplication.getInstance();

        // A null or empty list sends nothing but still posts CartUpdatedEvent.
        if (cartItems != null) {
            for (int i=0; i<cartItems.size(); i++) {
                int cartDetailId = cartItems.get(i).CartDetailId;
                int quantity = cartItems.get(i).getQuantity();
                String apiUrl = MallUrls.updateQuantity(cartDetailId);
                UpdateQuantity update = new UpdateQuantity();
                update.setRemark("");
                update.setQuantity(quantity);

                // HttpUtil.namePUT() supplies the method name. get() blocks, so requests never
                // overlap and run in list order.
                Response<String> response = Ion.with(MyApplication.getInstance())
                        .load(HttpUtil.namePUT(), apiUrl)
                        .addHeader(CONTENT_TYPE, APPLICATION_JSON)
                        .setStringBody(update.toJson())
                        .asString()
                        .withResponse()
                        .get();

                int responseCode = response.getHeaders().code();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    EventBus.getDefault().post(new CartEvents.CartErrorEvent(ExceptionMapper.getException(response)));
                }
            }
        }

        EventBus.getDefault().post(new CartEvents.CartUpdatedEvent());

    }


    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // This is the only event for a run that threw; the loop's remaining items are not sent.
        EventBus.getDefault().post(new CartEvents.CartErrorEvent(ExceptionMapper.getException(throwable)));
        return false;
    }
}

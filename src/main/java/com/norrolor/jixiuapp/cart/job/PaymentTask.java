/*
 * Submits a cart checkout. It builds a JSON body from the chosen cart entries and the buyer's
 * contact details and POSTs it to the payment endpoint. On success it posts the parsed
 * PaymentSuccessModel as a PaymentResultEvent; on a non-200 reply it posts the parsed server error
 * as an ExceptionEvent. JSON or network failures thrown in onRun go to ErrorDispatcher and are not
 * retried.
 */
package com.norrolor.jixiuapp.cart.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.cart.CartManager;
import com.norrolor.jixiuapp.cart.event.PaymentResultEvent;
import com.norrolor.jixiuapp.cart.network.ApiUrls;
import com.norrolor.jixiuapp.cart.network.ErrorDispatcher;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaymentTask extends Job {

    private Context context;

    private ArrayList<CartModel> cartItems;

    /**
     * The buyer details in the body come from this user, while the access token in the URL comes
     * from CartManager.getUser(). The two need not be the same object.
     */
    private AppUser user;

    private int paymentProvider;

    private String remark;

    public PaymentTask(ArrayList<CartModel> cartItems,
                       AppUser user,
                       int paymentProvider,
                       String remark) {

        super(new Params(PriorityLevel.HIGH));

        this.cartItems = cartItems;
        this.user = user;
        this.paymentProvider = paymentProvider;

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

        JSONArray cartDetails = new JSONArray();

        // Each entry contributes only its cart detail id and its product's VersionKey. A null
        // ProductModel throws here, and the failure is reported through ErrorDispatcher.
        for (CartModel model : cartItems) {

            JSONObject cartDetail = new JSONObject();
            cartDetail.put(ApiUrls.CartDetailId, model.CartDetailId);
            cartDetail.put(ApiUrls.VersionKey, model.ProductModel.VersionKey);

            cartDetails.put(cartDetail);

        }

        // The body has the shape {CartDetailList:[{CartDetailId, VersionKey}, ...], Name, Email,
        // PhoneNumber, Address, PaymentProvider, Remark}. Name is taken from the user's NickName
        // and Address from ShippingAddress.
        json.put(ApiUrls.CartDetailList, cartDetails);
        json.put(ApiUrls.Name, user.NickName);
        json.put(ApiUrls.Email, user.UserEmail);
        json.put(ApiUrls.PhoneNumber, user.PhoneNumber);
        // Any contact field that is null is dropped from the body, because org.json removes a key
        // when it is put with a null value.
        json.put(ApiUrls.Address, user.ShippingAddress);
        json.put(ApiUrls.PaymentProvider, paymentProvider);
        json.put(ApiUrls.Remark, this.remark);

        String requestBody = json.toString();
        Response<String> response = Ion.with(context)
                .load(HttpUtil.namePOST(), url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody(requestBody)
                .asString().withResponse().get();

        // Any status other than 200 counts as failure, and the reply body is parsed into a
        // MyException.
        if ((response.getHeaders().code() != HttpURLConnection.HTTP_OK)) {

            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception));

        } else {

            EventBus.getDefault().post(new PaymentResultEvent(PaymentSuccessModel.deserialize(response.getResult())));

        }

    }

    @Override
    protected void onCancel() {

    }

    /**
     * Hands the throwable to ErrorDispatcher and returns false so the job queue drops the job
     * instead of rerunning it.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        ErrorDispatcher.throwException(throwable);
        return false;
    }

}

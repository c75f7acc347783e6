/*
 * Background job that places a redemption order and posts the outcome on the default EventBus.
 * Five constructors fill different subsets of the order fields. onRun builds a JSON body from them
 * and sends it to a URL chosen from the payment provider; required fields are always included,
 * while contact and group fields are included only when they are non-empty. A 200 reply becomes a
 * RedemptionOrderResult and any other status an ExceptionEvent, both tagged with hashCode. Thrown
 * failures go to ExceptionHandler and are not retried.
 */
package com.d.a.b.task;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.RedemptionOrder;
import com.google.gson.JsonObject;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.d.a.b.app.AppModule;
import com.d.a.b.app.PaymentProvider;
import com.d.a.b.result.RedemptionOrderResult;
import com.app.modules.product.util.ExceptionHandler;
import com.app.modules.product.util.UrlBuilder;

import de.greenrobot.event.EventBus;

public final class RedemptionOrderTask extends Job{
    private String productId;
    private int quantity;
    private String versionKey;
    private String groupId;
    /**
     * Stays NONE unless the second or fifth constructor supplies a provider. The value is passed
     * to UrlBuilder.postRedemption to build the request URL.
     */
    private PaymentProvider paymentProvider = PaymentProvider.NONE;
    
    private String name;
    private String address;
    private String phoneNumber;
    
    private int hashCode;

    /**
     * No contact fields or groupId are set, so the body carries only ProductId, Quantity and
     * VersionKey.
     */
    public RedemptionOrderTask(String productId,int quantity,String versionKey,int hashCode){
        super (new Params (PriorityLevel.HIGH));
        
        this.productId = productId;
        this.quantity = quantity;
        this.versionKey = versionKey;
        this.hashCode = hashCode;
    }

    public RedemptionOrderTask(String productId, int quantity, String versionKey, PaymentProvider paymentProvider, int hashCode) {
		super (new Params (PriorityLevel.HIGH));
        
        this.productId = productId;
        this.quantity = quantity;
        this.versionKey = versionKey;
        this.paymentProvider = paymentProvider;
        this.hashCode = hashCode;
	}

	/**
	 * Adds the contact fields; groupId stays null and is therefore left out of the body.
	 */
	public RedemptionOrderTask(String productId,int quantity,String versionKey,String name,String address,String phoneNumber,int hashCode){
		super (new Params (PriorityLevel.HIGH));
		
		this.productId = productId;
		this.quantity = quantity;
		this.versionKey = versionKey;
		
		this.name = name;
		this.address = address;
		this.phoneNumber = phoneNumber;
		
		this.hashCode = hashCode;
	}

    public RedemptionOrderTask(String productId, int quantity, String versionKey, String name, String address, String phoneNumber,
        String groupId, int hashCode) {
		super (new Params (PriorityLevel.HIGH));
		
		this.productId = productId;
		this.quantity = quantity;
		this.versionKey = versionKey;
		
		this.groupId = groupId;
		
		this.name = name;
		this.address = address;
		this.phoneNumber = phoneNumber;
		
		this.hashCode = hashCode;
	}

    /**
     * Differs from the previous constructor only in also setting paymentProvider.
     */
    public RedemptionOrderTask(String productId, int quantity, String versionKey, String name, String address, String phoneNumber,
        String groupId, PaymentProvider paymentProvider, int hashCode) {
        super (new Params (PriorityLevel.HIGH));
        
        this.productId = productId;
        this.quantity = quantity;
        this.versionKey = versionKey;
        
        this.groupId = groupId;
        
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        
        this.hashCode = hashCode;
        this.paymentProvider = paymentProvider;
	}

	@Override
    public final void onAdded() {
        
    }

    @Override
    public final void onRun() throws Throwable {
        JsonObject body = new JsonObject();
        
        // These three keys are always written. Quantity is added as a JSON number and the other
        // two as strings.
        body.addProperty ("ProductId", this.productId);
        body.addProperty ("Quantity", this.quantity);
        body.addProperty ("VersionKey", this.versionKey);
        
        // TextUtils.isEmpty is true for both null and "", so a name of "" leaves the Name key out
        // of the body entirely; the same rule applies to the next three fields.
        if(!TextUtils.isEmpty (this.name))
            body.addProperty ("Name", this.name);
        
        if(!TextUtils.isEmpty (this.address))
            body.addProperty ("Address", this.address);
        
        if(!TextUtils.isEmpty (this.phoneNumber))
            body.addProperty ("PhoneNumber", this.phoneNumber);
        
        if(!TextUtils.isEmpty (this.groupId))
            body.addProperty ("GroupId", this.groupId);
        
        // load receives an explicit method from HttpUtil.namePOST, and the JSON is sent as a
        // string body. get() blocks the job thread until the reply arrives.
        Response<String> response = Ion.with(AppModule.getContext())
        		.load(HttpUtil.namePOST(), UrlBuilder.postRedemption(paymentProvider))
        		.addHeaders(HttpUtil.getDefaultHeader()).setStringBody(body.toString()).asString().withResponse().get();
        // Only 200 counts as success. Any other code, such as 201, has its body parsed as
        // MyException.
        if (response.getHeaders().code () != 200) {
            MyException me = MyException.parse (response.getResult());
            EventBus.getDefault().post(new ExceptionEvent (me, this.hashCode));
        }
        else {
            EventBus.getDefault().post(new RedemptionOrderResult (this.hashCode, RedemptionOrder.parse (response.getResult())));
        }
        
    }

    @Override
    protected final void onCancel() {
        
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        ExceptionHandler.throwException(throwable);
        return false;
    }

}

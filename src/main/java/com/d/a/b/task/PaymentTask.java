/*
 * Background job that sends a purchase order and reports the outcome on the default EventBus.
 * onRun blocks on the Ion request, then posts a PaymentSuccessResult for a 200 reply or an
 * ExceptionEvent otherwise. A throwable from onRun reaches shouldReRunOnThrowable, which also
 * posts an ExceptionEvent, so every event from this task carries the same hashCode.
 */
package com.d.a.b.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.PurchaseOrder;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.d.a.b.app.AppModule;
import com.d.a.b.result.PaymentSuccessResult;
import com.app.modules.product.util.UrlBuilder;
import com.network.error.ExceptionMapper;

import de.greenrobot.event.EventBus;

public final class PaymentTask extends Job{
    
    private PurchaseOrder purchaseOrder;
    
    private int hashCode;
    
    public PaymentTask (PurchaseOrder purchaseOrder,int hashCode){
        // Every constructor in these tasks passes PriorityLevel.HIGH to the job queue.
        super (new Params (PriorityLevel.HIGH));
        
        this.hashCode = hashCode;
        this.purchaseOrder = purchaseOrder;
    }

    @Override
    public final void onAdded() {
        
    }

    @Override
    public final void onRun() throws Throwable {
        // The request body is purchaseOrder.toString(), so the server receives whatever that
        // method writes. get() waits on the job thread until the reply arrives.
        Response<String> response = Ion.with (AppModule.getContext ())
            .load (UrlBuilder.getPaymentExpress ())
            .addHeaders (HttpUtil.getDefaultHeader ())
            .setStringBody (purchaseOrder.toString ())
            .asString ()
            .withResponse ()
            .get ();
        
        // Any status other than 200 counts as failure. For example, a 201 also takes this branch,
        // and its body is parsed as MyException.
        if (response.getHeaders ().code () != 200) {
            MyException me = MyException.parse (response.getResult ());
            EventBus.getDefault().post(new ExceptionEvent (me, hashCode));
        }else{
            EventBus.getDefault ().post (new PaymentSuccessResult (PaymentSuccessModel.deserialize (response.getResult ()),this.hashCode));
        }
    }

    @Override
    protected final void onCancel() {
        
    }

    /**
     * The throwable is posted as an ExceptionEvent with hashCode, and returning false asks the
     * queue not to run this payment job again.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable), hashCode));
        return false;
    }
}

/*
 * Background job that loads one page of wallet products. It posts a WalletProductListResult on a
 * 200 reply, or an ExceptionEvent with the parsed MyException otherwise. Thrown failures go to
 * ExceptionHandler, and the queue does not retry the job.
 */
package com.d.a.b.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.d.a.b.app.AppModule;
import com.d.a.b.result.WalletProductListResult;
import com.app.modules.product.util.ExceptionHandler;
import com.app.modules.product.util.UrlBuilder;

import de.greenrobot.event.EventBus;

public final class WalletProductListTask extends Job {

    private int take;
    private int skip;

    private int hashCode;

    public WalletProductListTask(int take, int skip, int hashCode) {
        super(new Params(PriorityLevel.HIGH));

        this.take = take;
        this.skip = skip;

        this.hashCode = hashCode;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // Only take and skip shape the URL; get() waits on the job thread for the reply.
        Response<String> response = Ion.with(AppModule.getContext()).load(UrlBuilder.getWallerProduct(take, skip))
            .addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            MyException me = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(me, hashCode));
        }
        else {
            // WalletProduct.deserilizeList builds the list, which is passed after take and skip to
            // match the result's constructor order.
            EventBus.getDefault().post(new WalletProductListResult(hashCode, take, skip, WalletProduct.deserilizeList(response.getResult())));
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false drops the job once ExceptionHandler has the throwable.
        ExceptionHandler.throwException(throwable);
        return false;
    }
}

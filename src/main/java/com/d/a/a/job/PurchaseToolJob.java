/*
 * Calls the purchase-tool URL for a product and wallet on a job-queue thread and posts the
 * outcome: a WalletProductEvent with the deserialized product on success, or the base module's
 * ExceptionEvent on failure.
 */
package com.d.a.a.job;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.game.GameModule;
import com.d.a.a.event.WalletProductEvent;
import com.game.url.GameUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class PurchaseToolJob extends Job {
    private String productId;
    private String walletId;

    public PurchaseToolJob(String productId, String walletId) {
        super(new Params(PriorityLevel.HIGH));
        this.productId = productId;
        this.walletId = walletId;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // Both IDs go only into the URL; no body is sent, and get() blocks until the response is
        // in.
        Response<String> response = Ion.with(GameModule.getContext())
                .load(GameUrls.getPurchaseTool(productId, walletId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();

        // Unlike the lucky draw jobs, errors go out as the generic ExceptionEvent, so any
        // subscriber to that type also receives purchase failures.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception));
        } else {
            EventBus.getDefault().post(new WalletProductEvent(WalletProduct.deserialize(response.getResult())));
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry after a throwable, so a failed purchase request is not sent again by the queue.
        return false;
    }
}

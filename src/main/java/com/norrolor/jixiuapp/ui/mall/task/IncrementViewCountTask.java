/*
 * Reports one product view to the server as a high-priority job. onRun blocks on a single request
 * to the view count URL. Unlike ConvertPriceTask, its Params do not call requireNetwork.
 */
package com.norrolor.jixiuapp.ui.mall.task;

import static com.norrolor.jixiuapp.ui.mall.task.MallUrls.APPLICATION_JSON;
import static com.norrolor.jixiuapp.ui.mall.task.MallUrls.CONTENT_TYPE;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public final class IncrementViewCountTask extends Job {

    private int productId;

    public IncrementViewCountTask(int productId) {
        super(new Params(PriorityLevel.HIGH));
        this.productId = productId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Exceptions are dropped with no event and no retry, so a failed count is lost.
        return false;
    }

    @Override
    public void onRun() throws Throwable {
        // The response code and body are ignored, so server errors go unnoticed.
        Ion.with(MyApplication.getAppContext())
                .load(MallUrls.addProductViewCountUrl(productId))
                .addHeader(CONTENT_TYPE, APPLICATION_JSON)
                .asString()
                .withResponse()
                .get();
    }
}

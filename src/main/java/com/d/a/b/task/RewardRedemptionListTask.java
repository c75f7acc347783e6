/*
 * Background job that loads one page of reward redemptions, optionally filtered by product type.
 * It posts a RedemptionListResult on a 200 reply or an ExceptionEvent otherwise, both tagged with
 * hashCode. It posts the same result type as RedemptionListTask, and thrown failures go to
 * ExceptionHandler without a retry.
 */
package com.d.a.b.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.ProductType;
import com.norrolor.jixiuapp.basemodule.productmodel.Redemption;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.d.a.b.app.AppModule;
import com.d.a.b.result.RedemptionListResult;
import com.app.modules.product.util.ExceptionHandler;
import com.app.modules.product.util.UrlBuilder;

import de.greenrobot.event.EventBus;

public final class RewardRedemptionListTask extends Job {

    private int take;
    private int skip;
    private ProductType productType;
    private int hashCode;

    /**
     * When no type is given, productType is ProductType.NONE, which is passed to UrlBuilder like
     * any other type.
     */
    public RewardRedemptionListTask(int take, int skip, int hashCode) {
        super(new Params(PriorityLevel.HIGH));

        this.productType = ProductType.NONE;
        this.take = take;
        this.skip = skip;
        this.hashCode = hashCode;
    }
    
    /**
     * The int is converted through ProductType.valueOf in the constructor, so the conversion runs
     * on the caller's thread before the job is queued.
     */
    public RewardRedemptionListTask(int productType, int take, int skip, int hashCode) {
        super(new Params(PriorityLevel.HIGH));

        this.productType = ProductType.valueOf(productType);
        this.take = take;
        this.skip = skip;
        this.hashCode = hashCode;
    }
    
    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // take, skip and productType all shape the URL; take and skip are copied onto the result
        // as well.
        Response<String> response = Ion.with(AppModule.getContext()).load(UrlBuilder.getRewardRedemptionList(this.take, this.skip, this.productType))
                .addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        
        if (response.getHeaders().code() != 200) {
            MyException me = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(me, hashCode));
        }
        else {
            EventBus.getDefault().post(new RedemptionListResult(Redemption.parseList(response.getResult()), take, skip, this.hashCode));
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

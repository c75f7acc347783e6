/*
 * Background job that loads one page of redemptions for a group. It posts a RedemptionListResult,
 * or an ExceptionEvent for a non-200 reply. As in PaymentTask, but unlike the other list tasks,
 * thrown failures are also posted here as an ExceptionEvent with the same hashCode, after
 * ExceptionMapper converts the throwable. Listeners therefore see HTTP errors and thrown failures
 * through one event type.
 */
package com.d.a.b.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.Redemption;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.d.a.b.app.AppModule;
import com.d.a.b.result.RedemptionListResult;
import com.app.modules.product.util.UrlBuilder;
import com.network.error.ExceptionMapper;

import de.greenrobot.event.EventBus;

public final class RedemptionListTask extends Job {

    private int take;
    private int skip;
    private String groupId;

    private int hashCode;

    /**
     * groupId is passed to UrlBuilder unchanged, and take and skip are also copied onto the
     * result.
     */
    public RedemptionListTask(int take, int skip, String groupId,int hashCode) {
        super(new Params(PriorityLevel.HIGH));

        this.take = take;
        this.skip = skip;
        this.groupId = groupId;

        this.hashCode = hashCode;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // get() blocks this job thread until the reply arrives. An exception thrown here is
        // posted by shouldReRunOnThrowable.
        Response<String> response = Ion.with(AppModule.getContext()).load(UrlBuilder.getGroupRedemptionList(take, skip, groupId))
                .addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();

        // An error body is parsed as MyException. A 200 body goes through Redemption.parseList,
        // and the same take and skip are passed back with it.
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

    /**
     * A failed run is posted as an ExceptionEvent with hashCode and never retried.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable), hashCode));
        return false;
    }
}

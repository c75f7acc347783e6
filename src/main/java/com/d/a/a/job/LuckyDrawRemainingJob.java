/*
 * Queries the lucky-draw remaining URL for one draw on a job-queue thread and posts a ResultEvent
 * holding the deserialized Result or the parsed MyException; no retry happens after a throw.
 */
package com.d.a.a.job;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Result;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.game.GameModule;
import com.d.a.a.event.ResultEvent;
import com.game.url.GameUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class LuckyDrawRemainingJob extends Job {
    private String drawId;
    private int hashCode;

    public LuckyDrawRemainingJob(String drawId, int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.drawId = drawId;
        this.hashCode = hashCode;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // get() blocks this job thread until Ion completes the request, so the status check below
        // sees the finished response.
        Response<String> response = Ion.with(GameModule.getContext())
                .load(GameUrls.getLuckyDrawRemaining(drawId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();

        // A non-200 status, including other 2xx codes, sends the body through MyException.parse
        // instead of Result.deserialize.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ResultEvent(exception));
        } else {
            EventBus.getDefault().post(new ResultEvent(Result.deserialize(response.getResult())));
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false drops the job after any throwable from onRun, so nothing is posted when
        // the request itself fails.
        return false;
    }
}

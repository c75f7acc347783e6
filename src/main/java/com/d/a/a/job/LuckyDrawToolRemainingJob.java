/*
 * Queries the tool-remaining URL for one draw on a job-queue thread and reports over the event bus
 * with two event types: ResultDataEvent for a deserialized Result and ResultEvent for a parsed
 * MyException.
 */
package com.d.a.a.job;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Result;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.game.GameModule;
import com.d.a.a.event.ResultDataEvent;
import com.d.a.a.event.ResultEvent;
import com.game.url.GameUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class LuckyDrawToolRemainingJob extends Job {
    private String drawId;

    public LuckyDrawToolRemainingJob(String drawId) {
        super(new Params(PriorityLevel.HIGH));
        this.drawId = drawId;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // Blocks on Ion's future, so network errors surface as throwables from onRun rather than
        // as events.
        Response<String> response = Ion.with(GameModule.getContext())
                .load(GameUrls.getLuckyDrawToolRemainig(drawId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();

        // Errors here go out as ResultEvent, which LuckyDrawRemainingJob also posts, so a
        // subscriber cannot tell by type which job failed.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ResultEvent(exception));
        } else {
            EventBus.getDefault().post(new ResultDataEvent(Result.deserialize(response.getResult())));
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}

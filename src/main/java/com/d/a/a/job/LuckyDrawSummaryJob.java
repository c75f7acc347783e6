/*
 * Fetches a lucky draw summary on a job-queue thread, choosing the URL slot for the key by its
 * type. Success posts a LuckyDrawSummaryEvent tagged with the caller's hashCode; failure posts a
 * LuckyDrawEvent carrying the MyException, so error subscribers listen for a different event type
 * than success ones, and the error event has no hashCode.
 */
package com.d.a.a.job;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.game.GameModule;
import com.app.modules.game.type.LuckyIds;
import com.d.a.a.event.LuckyDrawEvent;
import com.d.a.a.event.LuckyDrawSummaryEvent;
import com.game.url.GameUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class LuckyDrawSummaryJob extends Job {
    private int keyType;
    private String key;
    private int hashCode;

    public LuckyDrawSummaryJob(int keyType, String key, int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.key = key;
        this.hashCode = hashCode;
        this.keyType = keyType;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        String url;
        // A LUCKYID key goes in the first argument and any other type in the second, with the
        // other left empty.
        if (keyType == LuckyIds.LUCKYID) {
            url = GameUrls.getSummary(key, "");
        } else {
            url = GameUrls.getSummary("", key);
        }
        Response<String> response = Ion.with(GameModule.getContext())
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();

        // Any status except 200 is handled as an error body.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new LuckyDrawEvent(exception));
        } else {
            EventBus.getDefault().post(
                    new LuckyDrawSummaryEvent(LuckyDrawSummary.deserialize(response.getResult()), hashCode));
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry: a throwable from onRun ends the job and posts nothing.
        return false;
    }
}

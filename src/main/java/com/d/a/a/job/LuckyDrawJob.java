/*
 * Fetches a lucky draw on a job-queue thread and posts the parsed draw or server error as a
 * LuckyDrawEvent. Every construction takes a number from a shared static counter, and onRun skips
 * the request unless its number is still the latest.
 */
package com.d.a.a.job;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDraw;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.game.GameModule;
import com.app.modules.game.type.LuckyIds;
import com.d.a.a.event.LuckyDrawEvent;
import com.game.url.GameUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class LuckyDrawJob extends Job {

    private static final AtomicInteger counter = new AtomicInteger(0);
    private int keyType;
    private String key;
    private String extra;
    private int hashCode;
    private final int sequence;

    public LuckyDrawJob(int keyType, String key, String extra, int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.keyType = keyType;
        this.key = key;
        this.extra = extra;
        this.hashCode = hashCode;
        // Numbered at construction, not when queued or run, so with jobs 1, 2 and 3 created, jobs
        // 1 and 2 return without a request if they run after job 3 exists.
        sequence = counter.incrementAndGet();
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // Only the most recently created job performs the request.
        if (sequence != counter.get()) {
            return;
        }

        String url;
        // A LUCKYID key sends extra as the second argument and any other key type as the third,
        // leaving the unused one empty.
        if (keyType == LuckyIds.LUCKYID) {
            url = GameUrls.getLuckyDraw(key, extra, "");
        } else {
            url = GameUrls.getLuckyDraw(key, "", extra);
        }
        Response<String> response = Ion.with(GameModule.getContext())
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse()
                .get();

        // Any status but 200, even another 2xx code, is treated as failure and its body parsed as
        // an error.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new LuckyDrawEvent(exception));
        } else {
            EventBus.getDefault().post(new LuckyDrawEvent(LuckyDraw.deserialize(response.getResult())));
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throwable from onRun, such as a network failure from get(), ends the job without a
        // retry and without an event.
        return false;
    }
}

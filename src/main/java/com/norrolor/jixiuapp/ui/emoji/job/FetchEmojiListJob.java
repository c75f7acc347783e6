/*
 * Background job that loads every emoji in one group and reports the outcome on the bus. It posts
 * an EmojiGroup on a 200 response, otherwise an ExceptionEvent parsed from the response body. Both
 * events carry requestCode, so a subscriber can tell its own request from others.
 */
package com.norrolor.jixiuapp.ui.emoji.job;

import com.norrolor.jixiuapp.basemodule.emoji.Emoji;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.UrlBase;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.emojimodel.EmojiGroup;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

/**
 * 获取每一个Emoji表情组下的所有表情 {@link com.norrolor.jixiuapp.ui.emojimodel.EmojiGroup}
 */
public final class FetchEmojiListJob extends Job {

    private String groupKey;
    /**
     * Echoed back unchanged in whichever event onRun posts.
     */
    private int requestCode;

    public FetchEmojiListJob(String groupKey, int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.groupKey = groupKey;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // get() blocks until the response arrives, on the job's worker thread.
        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load(ApiUrls.getAllEmojisURL(groupKey))
                .addHeader(UrlBase.CONTENT_TYPE, UrlBase.APPLICATION_JSON)
                .asString()
                .withResponse()
                .get();

        int statusCode = response.getHeaders().code();
        if (statusCode != HttpURLConnection.HTTP_OK) {
            // The error body is parsed with MyException.parse. Exceptions thrown by the request
            // itself escape onRun and post no event.
            EventBus.getDefault().post(new ExceptionEvent(MyException.parse(response.getResult()), requestCode));
        }else {
            EventBus.getDefault().post(new EmojiGroup(Emoji.toList(response.getResult()), requestCode));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry: a throwable from onRun ends the job.
        return false;
    }
}

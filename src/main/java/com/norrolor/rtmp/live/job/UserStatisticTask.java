/*
 * Loads statistics for userId with a GET and posts them as a UserStatisticEvent. onRun blocks on
 * the Ion request. On status 200 Gson maps the body onto UserStatistic; otherwise an
 * ExceptionEvent built from the response is posted. Both events carry requestCode. Thrown
 * failures, including malformed JSON, reach shouldReRunOnThrowable, which posts an ExceptionEvent
 * and does not retry.
 */
package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.UserStatisticEvent;
import com.norrolor.rtmp.model.UserStatistic;
import com.network.error.ExceptionMapper;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class UserStatisticTask extends Job {

    private int requestCode;
    private String userId;

    public UserStatisticTask( String userId, int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.userId = userId;
        this.requestCode = requestCode;

    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String url;
        // The userId goes straight to the URL builder.
        url = UrlBuilder.getUserStatisticUrl(userId);

        // A GET with default headers and no body; get() waits for the reply.
        Response<String> response = Ion.with(RtmpModule.getContext())
                .load(url)
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // Every status except 200 is reported as an exception mapped from the response.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            // Gson returns null for an empty body, so a 200 with no content posts a null
            // statistic. Malformed JSON throws JsonSyntaxException out of onRun.
            UserStatistic userStatistic = new Gson().fromJson(response.getResult(), UserStatistic.class);
            EventBusHelper.post(new UserStatisticEvent(requestCode, userStatistic));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false stops the job from being run again after this report.
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}

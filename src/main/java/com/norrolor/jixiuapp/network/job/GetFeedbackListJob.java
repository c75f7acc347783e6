/*
 * Fetches one page of feedback entries, selected by skip and take, with the access token appended
 * to the URL. The requestHash passed in by FeedbackPresenter is put on both the success event and
 * the error event, so only the presenter that asked reacts. skip and take are echoed in
 * FeedbackListEvent so the presenter can tell a first page from a later one and judge whether more
 * remain.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.norrolor.jixiuapp.feedback.model.FeedbackModel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class GetFeedbackListJob extends Job {

    private int skip;
    private int take;
    private Context context;
    private int requestHash;

    public GetFeedbackListJob(int skip, int take, int hash) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.skip = skip;
        this.take = take;
        this.requestHash = hash;
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        context = UserModule.getContext();
        String url = ApiUrls.urlGetFeedbackList(skip, take) + TokenPreferences.getAccessToken(context);
        // Response is used without a type argument here, so its result is cast to String wherever
        // it is read.
        Response response = Ion.with(context).load(url)
                .addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
        int code = response.getHeaders().code();

        if (code != 200) {
            MyException myException = MyException.parse((String) response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(myException, requestHash));
        } else {
            // deserialiseList builds the items as FeedbackModel objects from the JSON array;
            // copying them into a new ArrayList gives the event its own list.
            ArrayList<FeedbackModel> feedbacks = new ArrayList<FeedbackModel>(FeedbackModel.deserialiseList((String) response.getResult()));
            EventBus.getDefault().post(new ProfileEvents.FeedbackListEvent(feedbacks, skip, take, requestHash));
        }
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        ExceptionHandler.throwException(throwable);
        return false;
    }

    @Override
    protected final void onCancel() {
    }
}

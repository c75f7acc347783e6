/*
 * Submits the user's feedback text and type to the server as a JSON POST and reports the outcome
 * through the EventBus. The success event and the failure event both carry the caller's requestId,
 * so the screen that queued the job can pick out its own answer. The request runs synchronously
 * inside onRun on the queue's worker thread. A thrown error goes to ExceptionHandler without a
 * retry.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.norrolor.jixiuapp.feedback.model.FeedbackModel;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public final class FeedbackJob extends Job {

    private FeedbackModel feedback;
    private int requestId;
    private Context context;

    public FeedbackJob(FeedbackModel feedback, int requestId) {
        // requireNetwork makes the queue hold the job until a connection is available.
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.feedback = feedback;
        this.requestId = requestId;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        context = UserModule.getContext();

        // The cached user's access token is appended directly to the end of the submit URL.
        String url = ApiUrls.urlSubmitFeedback() + UserCache.getInstance(context).AccessToken;
        JsonObject json = new JsonObject();
        // Backslashes are stripped from the model's string form before it becomes the Feedback
        // field, so the text say \"hi\" is sent as say "hi".
        json.addProperty("Feedback", feedback.toString().replace("\\", ""));
        // FeedbackType is sent in its string form, so its JSON value is quoted.
        json.addProperty("FeedbackType", String.valueOf(feedback.getFeedbackType()));
        Response<String> response = Ion.with(context).load(HttpUtil.namePOST(), url).addHeaders(HttpUtil.getDefaultHeader()).setStringBody(json.toString()).asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(exception, requestId));
            return;
        }

        // A 200 answer is not parsed, and only the requestId is posted to signal success.
        EventBus.getDefault().post(new ProfileEvents.RequestCodeEvent(requestId));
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

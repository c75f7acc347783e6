/*
 * Fetches the default chatroom's details and posts a ChatroomDetailResult on the org.greenrobot
 * default bus, but only when the status is 200. Any other status and any throw end silently, so a
 * subscriber gets either a result or no event at all. The job has no network requirement and is
 * never retried.
 */
package com.norrolor.jixiuapp.ui.job;

import com.norrolor.jixiuapp.api.UrlBase;
import com.norrolor.jixiuapp.basemodule.model.ChatroomDetails;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.holder.ChatroomResults;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;

public final class ChatroomJob extends Job {

    public ChatroomJob() {
        super(new Params(PriorityLevel.HIGH));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load(ApiUrls.getDefaultChatroomUrl())
                .addHeader(UrlBase.CONTENT_TYPE, UrlBase.APPLICATION_JSON)
                .asString()
                .withResponse()
                .get();

        // There is no else branch, so non-200 replies are dropped without any event.
        if (response.getHeaders().code() == HttpURLConnection.HTTP_OK) {
            EventBus.getDefault().post(new ChatroomResults.ChatroomDetailResult(ChatroomDetails.deserialize(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}

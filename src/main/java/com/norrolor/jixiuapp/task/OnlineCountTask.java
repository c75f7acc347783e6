/*
 * Reads the number of users online in the chat room as a queued job and publishes it as a sticky
 * OnlineUserCountEvent on the default EventBus. A static counter numbers each instance, so only
 * the newest task sends its request and older ones return without posting. Failures go out as
 * ExceptionEvents through EventBusHelper.
 */
package com.norrolor.jixiuapp.task;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.event.chat.OnlineUserEvents;
import com.norrolor.jixiuapp.api.ChatUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class OnlineCountTask extends Job {
    private final static AtomicInteger requestCounter = new AtomicInteger(0);
    private final int requestId;
    /**
     * Never assigned, so every ExceptionEvent from this task carries 0.
     */
    private int requestCode;


    public OnlineCountTask() {
        super(new Params(PriorityLevel.HIGH));
        requestId = requestCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created request is executed
        if(requestId != requestCounter.get()) {
            return;
        }
        Response<String> response = Ion.with(PostModule.getContext())
                .load(ChatUrls.getChatRoomUserOnlineCount())
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(response), requestCode));
        } else {
            final String body = response.getResult();
            // The count is read as the string under the Result key. A missing key throws a
            // JSONException, which reaches shouldReRunOnThrowable and is reported there.
            JSONObject jsonObject = new JSONObject(body);
            String onlineCount = jsonObject.getString("Result");
            StringBuilder builder = new StringBuilder();

            builder.append("url ").append(ChatUrls.getChatRoomUserOnlineCount());
            // Sticky posting keeps the latest count on the bus, so subscribers that register for
            // sticky events later still receive it.
            EventBus.getDefault().postSticky(new OnlineUserEvents.OnlineUserCountEvent(onlineCount));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}

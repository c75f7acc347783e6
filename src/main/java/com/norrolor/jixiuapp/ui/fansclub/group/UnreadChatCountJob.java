/*
 * Asks the server how many chat messages are unread since lastMessageDateTime, then posts
 * ChatroomResults.UnreadCountResult with the "Result" value as a string. Only the most recently
 * constructed job makes the request. A non-200 status, a missing key or a thrown error posts
 * nothing at all, so a subscriber gets no event in those cases.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.holder.ChatroomResults;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class UnreadChatCountJob extends Job {
    private static final AtomicInteger counter = new AtomicInteger(0);
    private final int jobId;
    private String lastMessageDateTime;

    public UnreadChatCountJob(String lastMessageDateTime) {
        super(new Params(PriorityLevel.HIGH));
        this.lastMessageDateTime = lastMessageDateTime;
        this.jobId = counter.incrementAndGet();
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created job of this kind performs the request.
        if (jobId == counter.get()) {
            String url = GroupUrls.getChatUnreadCountUrl(lastMessageDateTime);
            Response<String> response = Ion
                    .with(MyApplication.getAppContext())
                    .load(url)
                    .addHeader("Content-Type", "application/json")
                    .asString()
                    .withResponse().get();
            // A non-200 status is ignored: nothing is posted and the job ends normally.
            if (response.getHeaders().code() != 200) {


            } else {
                JSONObject obj=new JSONObject(response.getResult());
                // A missing "Result" key throws JSONException, which ends the job silently through
                // shouldReRunOnThrowable.
                String unreadCount=obj.getString("Result");

                EventBus.getDefault().post(new ChatroomResults.UnreadCountResult(unreadCount));
            }
        }
    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        // Returns false without posting, so errors here are dropped without a retry or any notice.
        return false;
    }
}

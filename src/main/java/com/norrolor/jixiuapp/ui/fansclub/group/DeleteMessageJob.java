/*
 * Deletes one chat message on the server with an HTTP DELETE and reports through EventBusHelper.
 * It posts ChatDeleted with the body's Result flag on status 200, and ChatError for any other
 * status or a thrown error. A static map records the newest job per message id at construction,
 * and onRun skips its request unless it is still that newest job. Failures are not retried.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.ChatEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class DeleteMessageJob extends Job {
    /**
     * The counter is shared by all instances; a newer DeleteMessageJob for the same message makes
     * older unrun ones for that message skip their request.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    /**
     * Keyed by messageId alone; if jobs 7 and then 9 are created for the same message, 9 stays
     * mapped and job 7 posts nothing when it runs.
     */
    private static final Map<String, Integer> latestJobByMessage =
            Collections.synchronizedMap(new HashMap<String, Integer>());
    private final int jobId;
    private String messageId;

    public DeleteMessageJob(String messageId) {
        super(new Params(PriorityLevel.HIGH));
        this.jobId = counter.incrementAndGet();
        this.messageId = messageId;
        latestJobByMessage.put(messageId, jobId);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created job for this message performs the request.
        if (!Integer.valueOf(jobId).equals(latestJobByMessage.get(messageId))) {
            return;
        }

        String url = GroupUrls.getDeleteMessageUrl(messageId);

        Response<String> response = Ion
                .with(MyApplication.getInstance())
                .load("DELETE", url)
                .setHeader("Content-Type", "application/json")
                .asString()
                .withResponse().get();

        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ChatEvents.ChatError(ExceptionMapper.getException(response)));
        } else {
            // A body without a boolean "Result" key makes getBoolean throw JSONException, which
            // reaches shouldReRunOnThrowable and becomes a ChatError.
            JSONObject obj = new JSONObject(response.getResult());
            EventBusHelper.post(new ChatEvents.ChatDeleted(messageId, obj.getBoolean("Result")));
        }
    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        EventBusHelper.post(new ChatEvents.ChatError(ExceptionMapper.getException(t)));
        return false;
    }
}

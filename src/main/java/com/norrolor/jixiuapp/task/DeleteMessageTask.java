/*
 * Deletes one chat room message on the server as a queued, high-priority job and reports the
 * outcome on the event bus. The constructor stores the message id and the caller's hash code.
 * onRun sends a blocking request and posts either a DeleteMessageEvent or an ExceptionEvent, each
 * tagged with that code so the reply can be matched to its request.
 */
package com.norrolor.jixiuapp.task;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.event.chat.MessageEvents;
import com.norrolor.jixiuapp.api.ChatUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.api.ForumUrls;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public final class DeleteMessageTask extends Job {
    private String messageId;
    private int requestCode;


    public DeleteMessageTask(String messageId, int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.messageId = messageId;
        this.requestCode = hashCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Blocks the job thread until the request finishes; the HTTP method comes from
        // ForumUrls.DELETE and the body is an empty string.
        Response<String> response = Ion.with(PostModule.getContext())
                .load(ForumUrls.DELETE, ChatUrls.getDeleteChatRoomMessage(messageId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString().withResponse().get();

        // Only status 200 counts as success; any other code, including other 2xx codes, is mapped
        // to an ExceptionEvent.
        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(response), requestCode));
        } else {
            EventBusHelper.post(new MessageEvents.DeleteMessageEvent(messageId, requestCode));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false tells the job queue not to run the job again, so a thrown error ends the
        // job after this single ExceptionEvent.
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}

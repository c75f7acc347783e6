/*
 * Deletes a guild-chat message through a blocking DELETE request in a high-priority background
 * job. On status 200 it posts a MessageDeletedEvent naming the same messageId. Any other status
 * posts an ExceptionEvent parsed from the body. Both events are tagged with requestCode.
 */
package com.norrolor.jixiuapp.groupchat;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.GroupUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.event.messages.MessageEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public final class DeleteGuildMessageJob extends Job {
    private String messageId;
    private int requestCode;

    public DeleteGuildMessageJob(String messageId, int requestCode) {
        super(new Params(PriorityLevel.HIGH));

        this.messageId = messageId;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Unlike the friend-chat delete, no body is set on this request.
        Response<String> response = Ion.with(PostModule.getContext())
                .load("DELETE",GroupUrls.getGuildDeleteMessage(messageId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();
        // Deletion is confirmed by the status alone; the body is read only on failure.
        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(MyException.parse(response.getResult()), requestCode));
            return ;
        }

        EventBusHelper.post(new MessageEvents.MessageDeletedEvent(messageId, requestCode));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown error ends the job without a retry, and the caller gets no event for that
        // requestCode.
        return false;
    }
}

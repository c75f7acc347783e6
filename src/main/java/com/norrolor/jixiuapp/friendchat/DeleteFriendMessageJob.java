/*
 * Deletes one friend-chat message on the server as a high-priority background job, then reports
 * the outcome on the event bus. onRun makes a blocking request and posts one of two events. On
 * failure it posts an ExceptionEvent built from the error body. On success it posts a deleted
 * event with the same messageId. Both carry requestCode so the caller can tell its own replies
 * apart.
 */
package com.norrolor.jixiuapp.friendchat;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.CoreUrls;
import com.norrolor.jixiuapp.api.ForumUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.event.wrappers.MessageWrapperEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public final class DeleteFriendMessageJob extends Job {
    private String messageId;
    /**
     * Not used in the request; it is copied into whichever event onRun posts.
     */
    private int requestCode;

    public DeleteFriendMessageJob(String messageId, int requestCode) {
        super(new Params(PriorityLevel.HIGH));

        this.messageId = messageId;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // load takes the HTTP method from ForumUrls.DELETE and builds the URL from the message id,
        // and an empty string body is sent. get() blocks the job thread until the response
        // arrives.
        Response<String> response = Ion.with(PostModule.getContext())
                .load(ForumUrls.DELETE, CoreUrls.getDeleteMessageURL(messageId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody("")
                .asString().withResponse().get();
        // Any status other than 200 counts as failure, including other 2xx codes; the body goes to
        // MyException.parse and no deleted event is posted.
        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(MyException.parse(response.getResult()), requestCode));
            return ;
        }

        EventBusHelper.post(new MessageWrapperEvents.WrapperMessageDeletedEvent(messageId, requestCode));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // An exception thrown by onRun, such as a failed connection inside get(), ends the job
        // without a retry and without any event posted here.
        return false;
    }
}

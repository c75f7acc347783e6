/*
 * Sends one text chat message as a queued job and posts the server's reply, parsed into a
 * MessageWrapper, as a PostMessageEvent, or as an ExceptionEvent on failure. The text is wrapped
 * in a JSON object and lastMessageTime goes into the request URL. Every event carries the caller's
 * hash code.
 */
package com.norrolor.jixiuapp.task;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.event.chat.MessageEvents;
import com.norrolor.jixiuapp.api.ChatUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public final class PostMessageTask extends Job {
    private String lastMessageTime;
    private String text;
    private int requestCode;


    public PostMessageTask(final String message, String lastMessageTime,int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.text = message;
        this.lastMessageTime =  lastMessageTime;
        this.requestCode =hashCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        JsonObject jsonObject = new JsonObject();
        // Gson handles quoting and escaping, so text containing quotes or line breaks still yields
        // valid JSON with a single Text property; a null text gives a JSON null.
        jsonObject.addProperty("Text",text);
        Response<String> response = Ion.with(PostModule.getContext())
                .load(ChatUrls.postMessageUrl(lastMessageTime))
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody(jsonObject.toString())
                .asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(response), requestCode));
        } else {
            final String body = response.getResult();

            final MessageWrapper result = new MessageWrapper().toObject(body);

            // PostAttachmentTask posts this same event type, so the event type alone does not tell
            // the two apart; the request code does.
            EventBusHelper.post(new MessageEvents.PostMessageEvent(result, requestCode));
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

/*
 * Adds a text message to a guild chat as a high-priority background job. onRun sends a POST whose
 * URL is built from chatId and userId and whose JSON body carries only the text. It waits for the
 * reply and posts either an ExceptionEvent or a MessageListEvent. The success reply is parsed as a
 * list of messages with Message.toList rather than as a single message.
 */
package com.norrolor.jixiuapp.groupchat;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.GroupUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.event.messages.MessageEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public final class AddGuildMessageJob extends Job {

    /**
     * chatId and userId only shape the URL; text is the only body field.
     */
    private String chatId,userId,text;
    private int requestCode;

    public AddGuildMessageJob(String chatId, String userId, String text, int requestCode) {
        super(new Params(PriorityLevel.HIGH));

        this.chatId = chatId;
        this.userId = userId;
        this.text = text;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Create JSON body
        JsonObject jsonObject = new JsonObject();
        // A null text is stored by Gson as JSON null and still sent.
        jsonObject.addProperty("Text",text);
        // Send request
        Response<String> response = Ion.with(PostModule.getContext())
                .load("POST", GroupUrls.getAddMessage(chatId, userId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody(jsonObject.toString())
                .asString().withResponse().get();
        // A non-200 reply yields an ExceptionEvent built from the body and no message list.
        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(MyException.parse(response.getResult()), requestCode));
            return;
        }
        EventBusHelper.post(new MessageEvents.MessageListEvent(Message.toList(response.getResult()), requestCode));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown error ends the job without a retry or any event.
        return false;
    }
}

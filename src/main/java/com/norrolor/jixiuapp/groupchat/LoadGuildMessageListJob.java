/*
 * Fetches a page of guild-chat messages in a high-priority background job and publishes it as a
 * MessagePageEvent. Each constructor call takes the next serial from a class-wide counter. onRun
 * sends its request only while its serial is still the latest, so earlier pending loads for any
 * chat are dropped. The response is parsed with Message.toList, and the paging inputs, fromStart
 * among them, are copied into the event so subscribers can place the page.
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
import com.norrolor.jixiuapp.event.messages.MessagePageEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads one page of guild messages relative to lastMessageTime; a newer job of this class
 * supersedes older ones.
 */
public final class LoadGuildMessageListJob extends Job {
    /**
     * Separate from the friend-chat job's counter, so the two kinds of load never supersede each
     * other.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger(0);

    private String chatId,lastMessageTime;
    /**
     * Passed to GroupUrls.getMessageList along with lastMessageTime and copied into the event; how
     * it changes the query is decided by the URL builder.
     */
    private boolean fromStart;
    private int take, skip, requestCode;
    private final int requestSerial;

    public LoadGuildMessageListJob(String chatId, String lastMessageTime, int take, int skip, boolean fromStart, int requestCode) {
        super(new Params(PriorityLevel.HIGH));

        this.chatId = chatId;
        this.lastMessageTime = lastMessageTime;
        this.take = take;
        this.skip = skip;
        this.requestCode = requestCode;
        this.fromStart = fromStart;
        // Example: constructing jobs for chat X and then chat Y gives serials n and n+1. X's job
        // then finds the counter at n+1 and skips, even though Y is a different chat.
        this.requestSerial = requestCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created request is executed
        if (requestSerial != requestCounter.get()) {
            // A skipped job posts nothing, not even an ExceptionEvent.
            return;
        }

        Response<String> response = Ion.with(PostModule.getContext())
                .load(GroupUrls.getMessageList(chatId, fromStart, lastMessageTime, take, skip))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();
        // A non-200 reply posts an ExceptionEvent instead of a page.
        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(MyException.parse(response.getResult()), requestCode));
            return ;
        }

        EventBusHelper.post(new MessagePageEvent(take, skip, requestCode,
                Message.toList(response.getResult()), lastMessageTime,fromStart));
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

package com.norrolor.jixiuapp.task;

import android.text.TextUtils;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.event.chat.MessageListEvent;
import com.norrolor.jixiuapp.api.ChatUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of all messages plus the featured messages of a chat room in a single request,
 * and posts both lists in one MessageListEvent.
 */
public final class MessageListTask extends Job {
    private final static AtomicInteger requestCounter = new AtomicInteger(0);
    private final int requestId;
    private String lastMessageTimeAll;
    private int takeAll;
    private int skipAll;
    private String cursor;
    private int takeFeature;
    private int skipFeature;
    private int requestCode;


    /**
     * lastSeenDateTime is stored as the cursor and sent along with the take and skip of both
     * lists.
     */
    public MessageListTask(String lastMessageTimeAll, int takeAll, int skipAll, String lastSeenDateTime, int takeFeature, int skipFeature, int hashCode) {
        super(new Params(PriorityLevel.HIGH));
        this.lastMessageTimeAll = lastMessageTimeAll;
        this.takeAll = takeAll;
        this.skipAll = skipAll;
        this.cursor = lastSeenDateTime;
        this.takeFeature = takeFeature;
        this.skipFeature = skipFeature;
        this.requestCode = hashCode;
        // The counter is static and shared by every instance, so a newer list task makes an older
        // one with a lastMessageTimeAll return without a request.
        requestId = requestCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // With a lastMessageTimeAll, only the most recently created request is executed
        if(!TextUtils.isEmpty(lastMessageTimeAll)&&requestId != requestCounter.get()) {
            return;
        }
        Response<String> response = Ion.with(PostModule.getContext())
                .load(ChatUrls.getAllAndFeatureMessageList(lastMessageTimeAll, takeAll, skipAll, cursor, takeFeature, skipFeature))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(response), requestCode));
        } else {
            JSONObject json =new JSONObject(response.getResult());


            // Both lists come from the same response. A missing or empty key yields an empty list,
            // never null.
            List<Message> messages =  parseMessageList(json,"AllMessageList");
            List<Message> featureMessageList = parseMessageList(json,"FeatureMessageList");


            EventBusHelper.post(new MessageListEvent(takeAll, skipAll, requestCode, messages, lastMessageTimeAll, takeFeature,skipFeature, featureMessageList,cursor));
        }
    }

    /**
     * Returns an empty list when the key is absent or its value is an empty string; otherwise the
     * value is read as text and parsed as a JSON array.
     */
    private static List<Message>  parseMessageList(JSONObject json,String key) throws JSONException {
        List<Message> messages = new ArrayList<>();
        if(json.has(key) && !(json.getString(key).isEmpty())) {
            JSONArray jsonArray = new JSONArray(json.getString(key));

            for (int x = 0; x < jsonArray.length(); x++) {
                // Each element is turned back into text and parsed on its own, so the list keeps
                // the array's order.
                messages.add(Message.toObject(jsonArray.get(x).toString()));

            }
        }
        return  messages;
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

/*
 * Sends a text message to a friend as a high-priority background job and publishes the server's
 * reply. onRun builds a JSON body with the recipient id and the text, sends it to a URL derived
 * from friendId, and blocks for the response. It then posts either an ExceptionEvent or a
 * MessageWrapperEvent holding the parsed reply, each tagged with requestCode.
 */
package com.norrolor.jixiuapp.friendchat;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.CoreUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.event.wrappers.MessageWrapperEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public final class PostFriendMessageJob extends Job {
    /**
     * friendId selects the URL, while toAppUserId and text travel in the JSON body; the two ids
     * are sent separately and are not compared here.
     */
    private String friendId,toAppUserId,text;
    private int requestCode;

    public PostFriendMessageJob(String friendId, String toAppUserId, String text, int requestCode) {
        super(new Params(PriorityLevel.HIGH));

        this.friendId = friendId;
        this.toAppUserId = toAppUserId;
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
        // Gson's addProperty stores JSON null for a null value, so a null recipient or text is
        // still sent rather than rejected here.
        jsonObject.addProperty("ToAppUserId", toAppUserId);
        jsonObject.addProperty("Text",text);
        // Send request
        Response<String> response = Ion.with(PostModule.getContext())
                .load(CoreUrls.postMessageUrl(friendId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody(jsonObject.toString())
                .asString().withResponse().get();
        // Only status 200 counts as success; the reply body is then parsed into a single
        // MessageWrapper.
        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(MyException.parse(response.getResult()), requestCode));
            return;
        }
        EventBusHelper.post(new MessageWrapperEvents.MessageWrapperEvent(new MessageWrapper().toObject(response.getResult()), requestCode));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry on a thrown error, so a message that fails to send is not resent automatically
        // and no event is posted for it.
        return false;
    }
}

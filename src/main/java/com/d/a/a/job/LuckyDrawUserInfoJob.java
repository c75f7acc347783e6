/*
 * Submits a name, phone number and address for a draw as a JSON body on a job-queue thread, then
 * posts a UserInfoEvent that is empty on success or carries the parsed MyException on failure.
 */
package com.d.a.a.job;

import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.game.GameModule;
import com.d.a.a.event.UserInfoEvent;
import com.game.url.GameUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

public final class LuckyDrawUserInfoJob extends Job {
    private String name;
    private String phoneNumber;
    private String address;
    private String drawId;

    public LuckyDrawUserInfoJob(String name, String phoneNumber, String address, String drawId) {
        super(new Params(PriorityLevel.HIGH));
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.drawId = drawId;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // Keys are sent exactly as written here, capitalized; a null field is added as a JSON null
        // by Gson's addProperty.
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("Name", name);
        jsonBody.addProperty("PhoneNumber", phoneNumber);
        jsonBody.addProperty("Address", address);

        // The body is the serialized JSON object, and get() blocks until the response arrives.
        Response<String> response = Ion.with(GameModule.getContext())
                .load(GameUrls.getLuckyDrawUserInfo(drawId))
                .addHeaders(HttpUtil.getDefaultHeader())
                .setStringBody(jsonBody.toString())
                .asString()
                .withResponse()
                .get();

        // Success is judged by status 200 alone; the response body is not read on that path.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new UserInfoEvent(exception));
        } else {
            EventBus.getDefault().post(new UserInfoEvent());
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throwable from onRun ends the job without retry and without posting a UserInfoEvent.
        return false;
    }
}

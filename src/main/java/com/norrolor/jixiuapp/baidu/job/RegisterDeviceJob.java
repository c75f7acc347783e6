/*
 * Background job that registers the device with the server through the job queue. Each constructor
 * takes the next value of a shared counter, and onRun sends the request only if its id is still
 * the latest. onRun builds a JSON body of device fields, posts it with Ion, and reports on the
 * EventBus. It posts either a RegistrationResult carrying the access token or an ExceptionEvent,
 * both tagged with the caller's requestId. BaiduModule must be initialized first, since onRun
 * takes its context from there.
 */
package com.norrolor.jixiuapp.baidu.job;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norrolor.jixiuapp.baidu.BaiduModule;
import com.norrolor.jixiuapp.device.DeviceInfo2;
import com.norrolor.jixiuapp.device.DeviceParams;
import com.norrolor.jixiuapp.device.ErrorHandler;
import com.norrolor.jixiuapp.registration.DeviceRegistrations;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.DeviceInfo;
import com.norrolor.jixiuapp.basemodule.model.DeviceRegistration;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class RegisterDeviceJob extends Job {

    /**
     * Set in onRun, not in the constructor.
     */
    private Context context;

    private String registrationId = "";
    private String userName = "";

    /**
     * Passed along with every posted event so subscribers can match the result to their request.
     */
    private int requestId;
    private final int jobId;

    /**
     * Static, so it counts across all instances in the process. Creating a newer job makes every
     * earlier pending job return without doing anything.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    public RegisterDeviceJob(String registrationId, int requestId) {
        // High priority, and the queue holds the job until a network is available.
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.registrationId =  registrationId;
        this.requestId = requestId;
        this.jobId = idCounter.incrementAndGet();
    }

    /**
     * Same as the first constructor but also sets the user name; the other constructor sends an
     * empty UserName.
     */
    public RegisterDeviceJob(String registrationId,String userName, int requestId) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.registrationId =  registrationId;
        this.userName = userName;
        this.requestId = requestId;
        this.jobId = idCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created job performs the registration
        if(jobId != idCounter.get()){
            return;
        }
        context = BaiduModule.getContext();

        JsonObject json = new JsonObject();

        String url = DeviceParams.urlDeviceRegister();

        // The helper returns the token at index 0 and the date at index 1.
        List<String> deviceTokenKeys = DeviceInfo.getDeviceTokenAndDate(context);
        String deviceToken = deviceTokenKeys.get(0);
        String date = deviceTokenKeys.get(1);

        json.addProperty("DeviceToken", deviceToken);
        json.addProperty("Model", DeviceInfo2.getDeviceName());
        json.addProperty("Mid", DeviceInfo2.getMid());
        json.addProperty("GuiVersion", DeviceInfo2.getGuiVersion(context));
        json.addProperty("Date", date);
        // DeviceType goes out as the number 3 here, whereas DeviceRegistrar sends the string "3".
        json.addProperty("DeviceType", 3);
        json.addProperty("DeviceId", DeviceInfo.id(context));

        json.addProperty("RegistrationId", this.registrationId);

        json.addProperty("UserName", this.userName);

        String guiVersion = "";
        try {
            guiVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Adding GuiVersion a second time replaces the DeviceInfo2 value. The body therefore
        // carries the package versionName, or an empty string if the lookup failed.
        json.addProperty("GuiVersion", guiVersion);
        final Builders.Any.B loader = Ion.with(context).load(url);

        loader.addHeaders(HttpUtil.getDefaultHeader());

        // get() blocks the job thread until the request completes, and a network failure surfaces
        // as an exception thrown from onRun.
        final Response<String> response =
                loader.setStringBody(json.toString())
                        .asString().withResponse().get();

        String body = response.getResult();

        final int status = response.getHeaders().code();

        // Any status other than 200 is parsed from the body into a MyException and posted as an
        // ExceptionEvent. onRun then returns normally, so the queue treats the job as done and
        // does not retry it.
        if(status != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(body);

            EventBus.getDefault().post(new ExceptionEvent(ex, requestId));

            return;
        }
        EventBus.getDefault()
                    .post(new DeviceRegistrations.RegistrationResult(DeviceRegistration.deserialize(response.getResult()).AccessToken,DeviceRegistration.deserialize(response.getResult()),this.requestId));
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(final Throwable throwable) {
        // Passes every failure to ErrorHandler and returns false, so the queue never reruns this
        // job after an exception.
        ErrorHandler.throwException(throwable);
        return false;
    }

}

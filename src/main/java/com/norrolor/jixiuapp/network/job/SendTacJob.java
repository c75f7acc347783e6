/*
 * Sends a phone number, one-time code and password to the server, either to register by phone or
 * to reset a password, as a high-priority queued job. The constructor records the request details
 * and takes a class-wide sequence number. onRun builds a JSON body of device details plus the code
 * fields, posts it, and reports the result through EventBus. A non-200 reply becomes an
 * ExceptionEvent tagged with requestId. On success for registration, the cached user and access
 * token are replaced first, then a UserInfoEvent is posted and an UploadUserPhotoJob may be
 * queued.
 */
package com.norrolor.jixiuapp.network.job;

import android.text.TextUtils;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.DeviceInfo;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.basemodule.model.TAC.TacType;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.event.UserEvents;
import com.norrolor.jixiuapp.image.DeviceInfo2;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SendTacJob extends Job {

    private String name;
    private String nickName;
    private String password;
    private String followUpValue;
    private TacType tacType;
    private TAC tac;
    /**
     * Not read by this class; it is copied onto every event posted, so subscribers can match a
     * reply to the request that caused it.
     */
    private int requestId;
    /**
     * Fixed at construction and compared with sequenceCounter in onRun to decide whether this job
     * is still the newest one built.
     */
    private final int sequence;
    /**
     * Shared by all SendTacJob instances, and each constructor takes the next value. The counter
     * therefore always equals the sequence of the most recently constructed job.
     */
    private static final AtomicInteger sequenceCounter = new AtomicInteger(0);

    public SendTacJob(String name, String nickName, TAC tac, String password, String followUpValue, TacType tacType, int requestId) {
        super(new Params(PriorityLevel.HIGH));
        this.name = name;
        this.nickName = nickName;
        this.requestId = requestId;
        this.tac = tac;
        this.tacType = tacType;
        this.password = password;
        this.followUpValue = followUpValue;
        this.sequence = sequenceCounter.incrementAndGet();
    }

    /**
     * Password-reset form. nickName becomes empty and followUpValue stays null, so onRun never
     * queues a photo upload for jobs built this way.
     */
    public SendTacJob(String phoneNumber, TAC tac, String newPassword, TacType tacType, int requestId) {
        super(new Params(PriorityLevel.HIGH));
        this.name = phoneNumber;
        this.nickName = "";
        this.requestId = requestId;
        this.tac = tac;
        this.tacType = tacType;
        this.password = newPassword;
        this.sequence = sequenceCounter.incrementAndGet();
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // Does nothing if another SendTacJob has been constructed since this one. With jobs
        // numbered 1 and 2, job 1 sees the counter at 2, sends nothing and posts no event for its
        // requestId.
        if (this.sequence == sequenceCounter.get()) {
            // Default endpoint for every type other than REGISTRATION; it is replaced below only
            // for registration.
            String apiUrl = ApiUrls.urlGetForgetPasswordPhone();
            JsonObject jsonObject = new JsonObject();

            // Index 0 is read as the device token and index 1 as the date, so the list needs at
            // least two entries or get throws.
            List<String> deviceList = DeviceInfo.getDeviceTokenAndDate(UserModule.getContext());
            String token = deviceList.get(0);
            String date = deviceList.get(1);

            jsonObject.addProperty("DeviceToken", token);
            jsonObject.addProperty("Model", DeviceInfo2.getDeviceName());
            jsonObject.addProperty("Mid", DeviceInfo2.getMid());
            jsonObject.addProperty("GuiVersion", DeviceInfo2.getGuiVersion(UserModule.getContext()));
            jsonObject.addProperty("Date", date);
            jsonObject.addProperty("DeviceId", DeviceInfo.id(UserModule.getContext()));
            // Country code and number are joined as strings with no separator.
            jsonObject.addProperty("PhoneNumber", tac.getPhoneCountryCode() + tac.getPhoneNumber());
            jsonObject.addProperty("TAC", tac.getTac());
            jsonObject.addProperty("MessageId", tac.getMessageId());

            if (this.tacType == TacType.REGISTRATION) {
                apiUrl = ApiUrls.urlPhoneRegister();
                jsonObject.addProperty("Password", this.password);
                jsonObject.addProperty("DeviceType", 3);
                jsonObject.addProperty("Name", this.name);
                jsonObject.addProperty("NickName", this.nickName);
            } else {
                // Every non-registration type sends the password under NewPassword and carries no
                // name fields.
                jsonObject.addProperty("NewPassword", this.password);
            }

            // get() blocks the job thread until the reply arrives. Failures come out of onRun as
            // exceptions and reach shouldReRunOnThrowable.
            Response<String> response = Ion.with(UserModule.getContext()).
                    load(HttpUtil.namePOST(), apiUrl).
                    addHeaders(HttpUtil.getDefaultHeader()).
                    setStringBody(jsonObject.toString()).
                    asString().withResponse().get();
            String body = response.getResult();

            // Any status other than exactly 200, including other 2xx codes, is treated as an
            // error, and the body is parsed as the server's error.
            if (response.getHeaders().code() != 200) {
                MyException ex = MyException.parse(body);
                EventBus.getDefault().post(new ExceptionEvent(ex, requestId));
            } else {
                // Registration success stores the returned user. The cache is reset before writing
                // so that later getInstance calls see this user, and the access token is saved
                // separately for authorised requests.
                if (this.tacType == TacType.REGISTRATION) {
                    AppUser user = AppUser.deserialize(body);
                    UserCache.resetUser();
                    UserCache.writeUserObj(UserModule.getContext(),user);
                    UserCache.setUserEmail(UserModule.getContext(), user.Email);
                    UserCache.setUserName(UserModule.getContext(), user.getName());
                    TokenPreferences.setUserAccessToken(UserModule.getContext(), user.AccessToken);
                }

                // Posted for both types after success. For a non-registration request it carries
                // whichever user is already cached.
                EventBus.getDefault().post(new UserEvents.UserInfoEvent(
                        UserCache.getInstance(UserModule.getContext()),
                        requestId));

                // Queued only after a 200 reply, so a failed request never starts the photo
                // upload.
                if(!TextUtils.isEmpty(this.followUpValue))
                    UserModule.getJobManager().addJob(new UploadUserPhotoJob(followUpValue));
            }
        }
    }

    @Override
    protected final void onCancel() {

    }

    /**
     * Returning false means the queue never retries this job; the throwable is first handed to
     * ExceptionHandler.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {

        ExceptionHandler.throwException(throwable);
        return false;

    }
}

/*
 * Sends profile changes to the server. On success it replaces the cached user with the server's
 * copy and posts ProfileEvents.UpdateSuccessEvent. A job is built either from a whole AppUser,
 * whose fields are all sent, or through the deprecated constructors, each of which sets one or a
 * few fields so that only those are sent. onRun chooses between the two shapes by whether user is
 * null, and on a 200 reply keeps the cached access token on the new user. Only the newest
 * constructed instance runs, and an optional pendingJobArg queues an UploadUserPhotoJob
 * afterwards.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class UpdateProfileJob extends Job {

    /**
     * Sentinel for clearing a field. An empty or null signature or email is left out of the
     * request, while one equal to this value is sent as an empty string.
     */
    public static final String EMPTY_CONSTANT = "AGMO_EMPTY_AGMO";

    /**
     * Assigned at the start of onRun rather than in a constructor, so it is null until the job
     * runs.
     */
    private Context context;
    private AppUser user;
    private String name;
    private String nickName;
    private String genderValue;
    private String dob;
    private String signature;
    private String email;
    private String countryId;
    private String stateId;
    /**
     * When non-empty, handed to an UploadUserPhotoJob after a successful update.
     */
    private String pendingJobArg;
    private final int sequence;
    /**
     * Shared across all UpdateProfileJob instances and incremented by every constructor, so only
     * the last job built passes the check in onRun.
     */
    private static final AtomicInteger sequenceCounter = new AtomicInteger(0);

    public UpdateProfileJob(AppUser user) {
        super(new Params(PriorityLevel.HIGH));
        this.user = user;
        this.sequence = sequenceCounter.incrementAndGet();
    }

    public UpdateProfileJob(AppUser user, String pendingJobArg) {
        super(new Params(PriorityLevel.HIGH));
        this.user = user;
        this.pendingJobArg = pendingJobArg;
        this.sequence = sequenceCounter.incrementAndGet();
    }

    @Deprecated
    public UpdateProfileJob(String name, String nickName) {
        super(new Params(PriorityLevel.HIGH));
        this.name = name;
        this.nickName = nickName;

        this.sequence = sequenceCounter.incrementAndGet();
    }

    @Deprecated
    public UpdateProfileJob(String nickName, String countryId, String stateId, String pendingJobArg) {
        super(new Params(PriorityLevel.HIGH));
        this.pendingJobArg = pendingJobArg;
        this.stateId = stateId;
        this.countryId = countryId;
        this.nickName = nickName;

        this.sequence = sequenceCounter.incrementAndGet();
    }

    @Deprecated
    public UpdateProfileJob(String nickName, String countryId, String stateId) {
        super(new Params(PriorityLevel.HIGH));
        this.nickName = nickName;
        this.countryId = countryId;
        this.stateId = stateId;

        this.sequence = sequenceCounter.incrementAndGet();
    }

    /**
     * x is ignored and only separates this overload from the others. The gender is stored as text
     * and parsed back to a number in onRun.
     */
    @Deprecated
    public UpdateProfileJob(int x, int gender) {
        super(new Params(PriorityLevel.HIGH));
        this.genderValue = String.valueOf(gender);

        this.sequence = sequenceCounter.incrementAndGet();
    }

    /**
     * x and tag are ignored; they distinguish this overload from the (int, String) one used for
     * signature.
     */
    @Deprecated
    public UpdateProfileJob(int x, String dob, byte tag) {
        super(new Params(PriorityLevel.HIGH));
        this.dob = dob;

        this.sequence = sequenceCounter.incrementAndGet();
    }

    @Deprecated
    public UpdateProfileJob(int x, String signature) {
        super(new Params(PriorityLevel.HIGH));
        this.signature = signature;

        this.sequence = sequenceCounter.incrementAndGet();
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // Older jobs see a higher counter value and return without sending or posting anything.
        if (this.sequence == sequenceCounter.get()) {
            this.context = UserModule.getContext();
            // The stored access token is appended directly onto the endpoint string.
            String apiUrl = ApiUrls.urlUpdateProfile() + TokenPreferences.getUserAccessToken(this.context);
            JsonObject json = new JsonObject();

            // Whole-user mode sends every profile field of the given user, not just the changed
            // ones.
            if (this.user != null) {
                json.addProperty("Name", this.user.Name);
                json.addProperty("NickName", this.user.NickName);
                json.addProperty("Gender", this.user.Gender);
                json.addProperty("DOB", this.user.DOB);
                json.addProperty("Signature", this.user.Signature);
                json.addProperty("PhoneNumber", this.user.PhoneNumber);
                json.addProperty("PostCode", this.user.PostCode);
                json.addProperty("ShippingAddress", this.user.ShippingAddress);
                json.addProperty("UserEmail", this.user.UserEmail);
                json.addProperty("CountryId", this.user.getCountryId());
                json.addProperty("CountryName", this.user.getCountryName());
                json.addProperty("StateId", this.user.getStateId());
                json.addProperty("StateName", this.user.getStateName());
                json.addProperty("CityId", this.user.getCityId());
                json.addProperty("CityName", this.user.getCityName());
                json.addProperty("RegionId", this.user.getRegionId());
                json.addProperty("RegionName", this.user.getRegionName());
            } else {
                // Name is always included. When none was given, the cached user's name is sent, so
                // a partial update carries the current name.
                if (TextUtils.isEmpty(name)) {
                    json.addProperty("Name", UserCache.getInstance(this.context).Name);
                } else {
                    json.addProperty("Name", this.name);
                }

                if (!TextUtils.isEmpty(nickName))
                    json.addProperty("NickName", this.nickName);

                if (!TextUtils.isEmpty(countryId))
                    json.addProperty("CountryId", this.countryId);

                if (!TextUtils.isEmpty(stateId))
                    json.addProperty("StateId", this.stateId);

                // genderValue was built from an int in the constructor, so Gender goes out as a
                // JSON number.
                if (!TextUtils.isEmpty(genderValue))
                    json.addProperty("Gender", Integer.parseInt(this.genderValue));

                if (!TextUtils.isEmpty(dob))
                    json.addProperty("DOB", dob);

                // Signature and email share three cases. A null or empty value leaves the key out,
                // EMPTY_CONSTANT sends an empty string, and anything else is sent as given.
                if (!TextUtils.isEmpty(signature)) {

                    if (!TextUtils.equals(signature, EMPTY_CONSTANT)) {
                        json.addProperty("Signature", this.signature);
                    } else {
                        json.addProperty("Signature", "");
                    }
                }
                if (!TextUtils.isEmpty(email)) {

                    if (!TextUtils.equals(email, EMPTY_CONSTANT)) {
                        json.addProperty("UserEmail", this.email);
                    } else {
                        json.addProperty("UserEmail", "");
                    }
                }
                if (!TextUtils.isEmpty(email)) {

                    if (!TextUtils.equals(email, EMPTY_CONSTANT)) {
                        json.addProperty("UserEmail", this.email);
                    } else {
                        json.addProperty("UserEmail", "");
                    }
                }
            }

            Response<String> response = Ion.with(this.context).
                    load(apiUrl).
                    addHeaders(HttpUtil.getDefaultHeader()).
                    setStringBody(json.toString()).
                    asString().
                    withResponse().get();
            String body = response.getResult();

            // Any non-200 status is an error, and the event carries no request id.
            if (response.getHeaders().code() != 200) {
                MyException ex = MyException.parse(body);
                EventBus.getDefault().post(new ExceptionEvent(ex));
            } else {
                // The reply becomes the new cached user. Its access token is copied from the
                // current cache before resetUser, because the cache is then rewritten from this
                // object.
                AppUser user = AppUser.deserialize(body);
                user.AccessToken = UserCache.getInstance(this.context).AccessToken;
                UserCache.resetUser();
                UserCache.writeUserObj(this.context, user);

                EventBus.getDefault().post(new ProfileEvents.UpdateSuccessEvent(
                        UserCache.getInstance(this.context)
                ));

                // The photo upload is chained only after a successful update.
                if (!TextUtils.isEmpty(pendingJobArg))
                    UserModule.getJobManager().addJob(new UploadUserPhotoJob(pendingJobArg));
            }
        }
    }

    @Override
    protected final void onCancel() {
    }

    /**
     * No retry; ExceptionHandler receives the throwable.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {

        ExceptionHandler.throwException(throwable);
        return false;

    }

    public enum Mode {
        DUMMY
    }
}

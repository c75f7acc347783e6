/*
 * Saves a user's whole profile and then, if a photo path was given, uploads the photo, keeping the
 * local user cache in step with both replies. onRun sends every profile field and rewrites the
 * cache from the reply. It then uploads the image as a multipart file and copies only the returned
 * image URLs into the cached user. UpdateSuccessEvent is posted only when every request made has
 * returned 200; a non-200 status posts an ExceptionEvent and stops. Only the most recently
 * constructed instance does any work, and a failed job is not retried.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.jixiuapp.user.R;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.norrolor.jixiuapp.image.ImageFiles;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class UpdateProfilePhotoJob extends Job {

    /**
     * Captured in the constructor, so shouldReRunOnThrowable can use it as well as onRun.
     */
    private Context context;
    private AppUser user;
    private int attempts;
    private String photoPath;
    private final int sequence;
    /**
     * Shared by all instances; only the job holding the latest value runs.
     */
    private static final AtomicInteger sequenceCounter = new AtomicInteger(0);

    public UpdateProfilePhotoJob(AppUser user, String photoPath) {
        super(new Params(PriorityLevel.HIGH));

        this.user = user;
        this.photoPath = photoPath;
        this.context = UserModule.getContext();
        this.attempts = 0;
        this.sequence = sequenceCounter.incrementAndGet();
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        if (this.sequence == sequenceCounter.get()) {

            String apiUrl = ApiUrls.UpdateProfileURL(TokenPreferences.getUserAccessToken(context));
            JsonObject json = new JsonObject();

            // user must be non-null here. Every field is sent, so the server profile takes all of
            // the passed user's values.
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

            Response<String> response = Ion.with(context).
                    load(apiUrl).
                    addHeaders(HttpUtil.getDefaultHeader()).
                    setStringBody(json.toString()).
                    asString().
                    withResponse().get();
            String body = response.getResult();

            if (response.getHeaders().code() != 200) {
                MyException ex = MyException.parse(body);
                EventBus.getDefault().post(new ExceptionEvent(ex));
            } else {
                // The profile reply becomes the cached user, keeping the access token already in
                // the cache.
                AppUser user = AppUser.deserialize(body);
                user.AccessToken = UserCache.getInstance(context).AccessToken;
                UserCache.resetUser();
                UserCache.writeUserObj(context, user);

                // A null or empty path skips the upload and goes straight to the success event.
                if (this.photoPath != null && !TextUtils.isEmpty(this.photoPath)) {
                    String url = ApiUrls.UploadUserPhotoURL(TokenPreferences.getUserAccessToken(context));
                    File photoFile = new File(this.photoPath);

                    // The returned file is the one uploaded, and its name is also used as the
                    // multipart part name.
                    photoFile = ImageFiles.saveImageToFile(context, photoFile);

                    // The upload uses a separate endpoint with no default headers; the token
                    // travels in the URL.
                    Response<String> imgResponse = Ion.with(context).
                            load(url).
                            setMultipartFile(photoFile.getName(), photoFile).
                            asString().
                            withResponse().get();
                    String responseBody = imgResponse.getResult();

                    // If the upload fails, the profile reply stays cached but no success event is
                    // posted, because return skips it.
                    if (imgResponse.getHeaders().code() != 200) {
                        MyException ex = MyException.parse(responseBody);
                        EventBus.getDefault().post(new ExceptionEvent(ex));

                        return;
                    }

                    AppUser imgUser = AppUser.deserialize(responseBody);

                    // Re-reads the cache just written and copies only ThumbnailUrl and ImageUrl
                    // from the upload reply, so the other fields from the profile reply are kept.
                    user = UserCache.getInstance(context);
                    user.ThumbnailUrl = imgUser.ThumbnailUrl;
                    user.ImageUrl = imgUser.ImageUrl;
                    UserCache.resetUser();
                    UserCache.writeUserObj(context, user);
                }

                EventBus.getDefault().post(new ProfileEvents.UpdateSuccessEvent(
                        UserCache.getInstance(context)
                ));
            }
        }

    }

    @Override
    protected final void onCancel() {
    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {

        // An ExecutionException from the blocking get() is shown as a lost-connection message. Any
        // other throwable posts no event here. Returning false means the job is never retried.
        if (throwable instanceof ExecutionException) {
            EventBus.getDefault().post(new ExceptionEvent(
                    new MyException(context.getString(R.string.network_connection_lost))
            ));
        }

        return false;
    }
}

/*
 * Sends an old and new password pair to the change-password endpoint in a high-priority background
 * job, with the user's access token appended to the URL. On a non-200 reply, the server's error
 * body becomes an ExceptionEvent. On success, the job either queues an UpdateProfileJob with the
 * profile values it was built with or posts PasswordChangedEvent, depending on addJobOnSuccess. A
 * static counter lets only the most recently constructed job send its request.
 */
package com.norrolor.jixiuapp.network.job;

import android.content.Context;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.domain.token.ApiUrls;
import com.norrolor.jixiuapp.domain.token.ExceptionHandler;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.event.ProfileEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class ChangePasswordJob extends Job {

    /**
     * Shared by all instances and incremented once per constructor call, so it always holds the
     * serial of the newest job.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger(0);
    private final int requestSerial;
    private String oldPassword;
    private String newPassword;

    private boolean addJobOnSuccess = true;
    private String consignee;
    private String primaryChinaPhone;
    private String secondaryChinaPhone;
    private String primarySingaporePhone;

    public ChangePasswordJob(String consignee, String primarySingaporePhone,
                             String primaryChinaPhone, String secondaryChinaPhone,
                             String oldPassword, String newPassword) {
        super(new Params(PriorityLevel.HIGH));
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.primarySingaporePhone = primarySingaporePhone;
        this.primaryChinaPhone = primaryChinaPhone;
        this.secondaryChinaPhone = secondaryChinaPhone;
        this.consignee = consignee;
        this.requestSerial = requestCounter.incrementAndGet();
    }

    /**
     * Leaves consignee and the phone fields null; they are read only when addJobOnSuccess is true.
     */
    public ChangePasswordJob(String oldPassword, String newPassword, boolean addJobOnSuccess) {
        super(new Params(PriorityLevel.HIGH));
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.addJobOnSuccess = addJobOnSuccess;
        this.requestSerial = requestCounter.incrementAndGet();
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // Skips the request when a newer job has been built since: if jobs got serials 1 and 2,
        // job 1 finds the counter at 2 and does nothing.
        if (requestSerial == requestCounter.get()) {
            Context context = UserModule.getContext();
            String url = ApiUrls.urlChangePass() + TokenPreferences.getUserAccessToken(context);
            JsonObject jsonObj = new JsonObject();
            jsonObj.addProperty("OldPassword", oldPassword);
            jsonObj.addProperty("NewPassword", newPassword);
            // The chained get() blocks this job thread until Ion has the full reply, so the code
            // and body below are read synchronously.
            Response<String> response = Ion.with(context).load(url)
                    .addHeaders(HttpUtil.getDefaultHeader()).setJsonObjectBody(jsonObj)
                    .asString().withResponse().get();
            int code = response.getHeaders().code();
            String result = response.getResult();
            if (code != 200) {
                MyException myException = MyException.parse(result);
                EventBus.getDefault().post(new ExceptionEvent(myException));
            } else {
                // The profile update runs as its own job, so PasswordChangedEvent is not posted on
                // this path.
                if (addJobOnSuccess) {
                    UserModule.getJobManager().addJob(new UpdateProfileJob(consignee, primarySingaporePhone,
                            primaryChinaPhone, secondaryChinaPhone));
                } else {
                    EventBus.getDefault().post(new ProfileEvents.PasswordChangedEvent());
                }
            }
        }
    }

    /**
     * Reports the throwable through ExceptionHandler and returns false, so a failed run is not
     * retried.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        ExceptionHandler.throwException(throwable);
        return false;
    }

    @Override
    protected final void onCancel() {
    }
}

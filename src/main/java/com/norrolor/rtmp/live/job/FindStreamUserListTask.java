/*
 * Fetches the stream user list for userId with a GET and reports it as AppUser objects. onRun
 * waits for the Ion reply. On status 200 it posts a FoundUsersEvent with the list from
 * AppUser.deserializeList; otherwise it posts an ExceptionEvent built from the response. Both
 * events carry requestCode. Thrown failures go through shouldReRunOnThrowable, which posts an
 * ExceptionEvent and does not retry.
 */
package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.FoundUsersEvent;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.List;

public class FindStreamUserListTask extends Job {


    private int requestCode;
    private String userId;

    public FindStreamUserListTask( String userId,  int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.userId = userId;
        this.requestCode=requestCode;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Because no method name is passed to load, Ion sends a GET with no body. get() blocks
        // until the reply or a failure.
        final Response<String> response = Ion.with(RtmpModule.getContext())
                .load(UrlBuilder.getFindStreamUserList(userId))
                .addHeaders( HttpUtil.getDefaultHeader())
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // Every code except 200 ends up here, so the listener receives only the mapped
            // exception and requestCode, never a partial list.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            List<AppUser> foundUsers = AppUser.deserializeList(response.getResult());

            EventBusHelper.post(new FoundUsersEvent(requestCode, foundUsers));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means the job is not re-run, so a retry needs a new
        // FindStreamUserListTask.
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}

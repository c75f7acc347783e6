package com.norrolor.rtmp.live.job;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.live.url.UrlBuilder;
import com.norrolor.rtmp.live.event.AppUserPageEvent;
import com.network.error.ExceptionMapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.List;

/**
 * Loads one page of online users and posts the page as an AppUserPageEvent.
 */
public class UserStreamListTask extends Job {
    private int take;
    private int skip;

    private int requestCode;

    public UserStreamListTask(int take, int skip, int requestCode) {
        super(new Params(PriorityLevel.HIGH));
        this.take = take;
        this.skip = skip;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        final Response<String> response = Ion.with(RtmpModule.getContext())
                .load(UrlBuilder.getUserStreamListURL(take, skip))
                .addHeaders( HttpUtil.getDefaultHeader())
                .asString().withResponse().get();
        //the caller blocks here if it needs to block

        if (response.getHeaders().code() != 200) {
            // A non-200 reply posts an ExceptionEvent that carries only requestCode, without
            // take or skip.
            com.norrolor.jixiuapp.basemodule.model.MyException exception = ExceptionMapper.getException(response);
            EventBusHelper.post(new ExceptionEvent(exception, requestCode));
        } else {
            List<AppUser> appUserList = AppUser.deserializeList(response.getResult());

            // take and skip are echoed back so a listener can file the list under the right
            // page.
            EventBusHelper.post(new AppUserPageEvent(requestCode, appUserList, take, skip));
        }
    }

    @Override
    protected void onCancel() {
    }

    /**
     * A failure is posted once and the job is not rerun, so the caller must request a lost page
     * again.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}

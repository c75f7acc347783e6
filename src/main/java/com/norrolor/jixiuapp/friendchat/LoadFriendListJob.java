/*
 * Fetches one page of a user's friend list in a high-priority background job and publishes it on
 * the event bus. onRun builds the URL from userId and pageIndex and waits for the response. On
 * status 200 it parses the body with AppUserMessaging.toList into a MessagingPageEvent; otherwise
 * it posts an ExceptionEvent. The fields are set once in the constructor and only read in onRun.
 */
package com.norrolor.jixiuapp.friendchat;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.api.CoreUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.AppUserMessaging;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.event.wrappers.MessagingPageEvent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public final class LoadFriendListJob extends Job {
    private int requestCode;
    /**
     * Both go into the URL and are copied back into the page event, so a subscriber can tell which
     * user and page a result belongs to.
     */
    private int userId, pageIndex;

    public LoadFriendListJob(int userId, int pageIndex, int requestCode) {
        super(new Params(PriorityLevel.HIGH));

        this.userId = userId;
        this.pageIndex = pageIndex;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<String> response = Ion.with(PostModule.getContext())
                .load(CoreUrls.getFriendsList(userId, pageIndex))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();
        // A non-200 reply skips parsing entirely and reports the error body instead.
        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(MyException.parse(response.getResult()), requestCode));
            return;
        }
        EventBusHelper.post(new MessagingPageEvent(AppUserMessaging.toList(response.getResult()),
                userId, pageIndex, requestCode));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown error, such as a network failure in get(), is not retried and no event is
        // posted for it.
        return false;
    }
}

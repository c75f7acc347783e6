/*
 * Fetches the rights for a group id and posts RightsLoaded, or MemberError for a non-200 status or
 * a thrown error. The RightsLoaded constructor parses the body as a JSON integer array. Only the
 * newest GuildRoleRightJob runs its request, whatever its group id.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class GuildRoleRightJob extends Job {

    /**
     * One counter covers all group ids: a job for group B created after one for group A makes the
     * group A job skip, so only B's rights arrive.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    private final int jobId;
    private String groupId;

    public GuildRoleRightJob(String groupId) {
        super(new Params(PriorityLevel.HIGH));
        this.jobId = counter.incrementAndGet();
        this.groupId = groupId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created job of this kind performs the request.
        if (jobId != counter.get()) {
            return;
        }
        String url = GroupUrls.getGuildRoleRight(groupId);
        Response<String> response =
                Ion.with(MyApplication.getInstance())
                        .load(url)
                        .addHeader("Content-Type", "application/json")
                        .asString()
                        .withResponse().get();
        if (response.getHeaders().code() != 200) {
            EventBus.getDefault().post(
                    new MemberEvents.MemberError(ExceptionMapper.getException(response)));
        } else {
            EventBus.getDefault().post(
                    new MemberEvents.RightsLoaded(response.getResult()));
        }
    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        EventBus.getDefault().post(new MemberEvents.MemberError(ExceptionMapper.getException(t)));
        return false;
    }
}

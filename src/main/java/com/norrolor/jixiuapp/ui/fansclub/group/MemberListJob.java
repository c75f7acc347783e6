package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads one page of a group's members, either approved or not, and posts MemberEvents.
 */
public final class MemberListJob extends Job {

    private static final AtomicInteger counter = new AtomicInteger(0);
    private final int jobId;
    /**
     * The default is true, so the three-argument constructor lists approved members with
     * requesterHash left at 0.
     */
    private boolean approved = true;
    private int requesterHash;
    private String groupId;
    private int skip;
    private int take;

    public MemberListJob(String groupId, int skip, int take) {
        super(new Params(PriorityLevel.HIGH));
        this.jobId = counter.incrementAndGet();
        this.groupId = groupId;
        this.skip = skip;
        this.take = take;
    }

    /**
     * requesterHash is not part of the request URL. It is only echoed back in MemberListLoaded.
     */
    public MemberListJob(String groupId, boolean isApproved, int skip, int take, int requesterHash) {
        super(new Params(PriorityLevel.HIGH));
        this.jobId = counter.incrementAndGet();
        this.groupId = groupId;
        this.skip = skip;
        this.take = take;
        this.approved = isApproved;
        this.requesterHash = requesterHash;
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
        String url = GroupUrls.getMemberListUrl(groupId , approved, skip , take);
        Builders.Any.B builder = Ion
                .with(MyApplication.getInstance())
                .load(url);
        Response<String> response=builder.asString().withResponse().get();
        if (response.getHeaders().code() != 200) {
            EventBus.getDefault().post(
                    new MemberEvents.MemberError(ExceptionMapper.getException(response)));
        } else {
            // The first page (skip == 0) sets requiredClear. approved and requesterHash are passed
            // through unchanged for subscribers to read.
            EventBus.getDefault().post(
                    new MemberEvents.MemberListLoaded(UserList.deserilizeList(response.getResult()) ,(skip == 0), approved, requesterHash ));
        }
    }

    @Override
    protected void onCancel() {


    }

    /**
     * Returning false means a failed page load is reported as MemberError and not retried.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        EventBus.getDefault().post(new MemberEvents.MemberError(ExceptionMapper.getException(t)));
        return false;
    }
}

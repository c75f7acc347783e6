/*
 * Sends an approval request for one member of one group and reports the outcome on the default
 * EventBus: MemberAdded on HTTP 200, and MemberError for any other status or when the request
 * throws. Construction records the job as the latest for its member/group pair. onRun checks that
 * record first, so a newer job for the same pair turns older unrun ones into silent no-ops. A
 * failed job is reported once and never retried.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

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

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApproveMemberJob extends Job {
    /**
     * The counter is shared by all instances, and each constructor takes the next value. Creating
     * a job for the same member of the same group turns every older one for them that has not yet
     * run into a no-op.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    /**
     * Keyed by memberId + "/" + groupId and holding the jobId of the newest job for that pair.
     */
    private static final Map<String, Integer> latestJobByMember =
            Collections.synchronizedMap(new HashMap<String, Integer>());
    private final int jobId;
    private String groupId;
    private String memberId;
    private int menuId;

    public ApproveMemberJob(String memberId, String groupId, int menuId) {
        super(new Params(PriorityLevel.HIGH));
        this.jobId = counter.incrementAndGet();
        this.groupId = groupId;
        this.memberId = memberId;
        this.menuId = menuId;
        latestJobByMember.put(memberId + "/" + groupId, jobId);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created job for this member performs the request.
        if (!Integer.valueOf(jobId).equals(latestJobByMember.get(memberId + "/" + groupId))) {
            // Example: jobs 3 and 5 were created for the same pair, so the map holds 5; job 3
            // returns here with no request and no event, and its caller hears nothing.
            return;
        }
        String url = GroupUrls.getApproveMemberUrl(memberId, groupId);
        Builders.Any.F builder = Ion
                .with(MyApplication.getInstance())
                .load(url)
                .setHeader("Content-Type", "application/json")
                .addHeader("JX-MenuId",
                        String.valueOf(menuId)).setStringBody("");

        // get() blocks this job thread until the response arrives; a network failure throws here
        // and ends in shouldReRunOnThrowable.
        Response<String> response = builder.asString().withResponse().get();
        if (response.getHeaders().code() != 200) {
            EventBus.getDefault().post(
                    new MemberEvents.MemberError(ExceptionMapper.getException(response)));
        } else {
            EventBus.getDefault().post(
                    new MemberEvents.MemberAdded(memberId));
        }
    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        EventBus.getDefault().post(new MemberEvents.MemberError(ExceptionMapper.getException(t)));
        // Posts the mapped error and returns false, so the job queue drops the job instead of
        // retrying it.
        return false;
    }
}

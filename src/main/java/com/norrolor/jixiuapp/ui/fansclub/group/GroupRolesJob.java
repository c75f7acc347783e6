/*
 * Loads the group role list and posts RoleListLoaded with the roles parsed by Role.toList, or
 * RoleError for a non-200 status or a thrown error. The static counter lets only the most recently
 * constructed GroupRolesJob make the request, and earlier instances return silently. Errors are
 * reported once and not retried.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.RoleEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.model.Role;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class GroupRolesJob extends Job {

    /**
     * Counts constructions, not runs, so a job that is built but never queued still makes every
     * earlier job skip. Example: jobs 1 and 2 are built and only 1 is queued; job 1 sees counter 2
     * and does nothing.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    private final int jobId;

    public GroupRolesJob() {
        super(new Params(PriorityLevel.HIGH));
        this.jobId = counter.incrementAndGet();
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
        String url = GroupUrls.getGroupRolesList();
        Response<String> response =
                Ion.with(MyApplication.getInstance())
                        .load(url)
                        .addHeader("Content-Type", "application/json")
                        .asString()
                        .withResponse().get();
        if (response.getHeaders().code() != 200) {
            EventBus.getDefault().post(new RoleEvents.RoleError(ExceptionMapper.getException(response)));
        } else {
            ArrayList<Role> roleList = Role.toList(response.getResult());
            EventBus.getDefault().post(new RoleEvents.RoleListLoaded(roleList));
        }
    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        EventBus.getDefault().post(new RoleEvents.RoleError(ExceptionMapper.getException(t)));
        return false;
    }
}

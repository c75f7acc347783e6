/*
 * Loads one page of guilds, take entries after skip. It posts GroupListLoaded with the Guild list
 * and the skip it used, or GroupError for a non-200 status or a thrown error. The shared counter
 * makes only the latest constructed JoinGroupJob send its request.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.GroupEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class JoinGroupJob extends Job {

    /**
     * Example: jobs are created for skip 0 and then skip 20 before the first one runs; the skip-0
     * job sees counter 2 and returns, so only the skip-20 page is delivered.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    private final int jobId;
    private int take;
    private int skip;

    public JoinGroupJob(int take, int skip) {
        super(new Params(PriorityLevel.HIGH));
        this.jobId = counter.incrementAndGet();
        this.take = take;
        this.skip = skip;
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
        String url = GroupUrls.getJoinGroup(take, skip);
        Response<String> response = Ion.with(MyApplication.getAppContext()).load(url)
                .addHeader("Content-Type", "application/json").asString().withResponse().get();
        if (response.getHeaders().code() != 200) {
            EventBus.getDefault().post(new GroupEvents.GroupError(ExceptionMapper.getException(response)));
        } else {
            ArrayList<Guild> guildArrayList = Guild.toList(response.getResult());
            // skip is echoed so a subscriber can match this list to the page it requested.
            EventBus.getDefault().post(new GroupEvents.GroupListLoaded(guildArrayList, skip));
        }
    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        EventBus.getDefault().post(new GroupEvents.GroupError(ExceptionMapper.getException(t)));
        return false;
    }
}

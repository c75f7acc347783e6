/*
 * Runs as a background job that fetches one page of an event's participant list and reports the
 * outcome on the default EventBus. onRun builds the URL from the event id, skip and take given to
 * the constructor, sends the request with Ion, and blocks on get() until the response arrives. A
 * 200 status is deserialized into ParticipantInfo and posted as ParticipantsLoaded. Any other
 * status has its body parsed by MyException and is posted as ErrorEvent.
 */
package com.norrolor.jixiuapp.ui.schedule.job;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.model.ParticipantInfo;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.ui.schedule.event.ScheduleResults;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

import org.greenrobot.eventbus.EventBus;

public final class ParticipantListJob extends Job {

    private int eventId;
    private int skip;
    private int take;

    public ParticipantListJob(int eventId, int skip, int take) {
        // The job is queued at high priority, and no other Params options are set here.
        super(new Params(PriorityLevel.HIGH));
        this.eventId = eventId;
        this.skip = skip;
        this.take = take;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // eventId, skip and take go into the URL unchanged, with no range checks here.
        String url = ApiUrls.getParticipantList(eventId, skip, take);
        Builders.Any.B request = Ion.with(MyApplication.getInstance()).load(url);
        request.setHeader("Content-Type", "application/json");
        Response<String> response = request.asString().withResponse().get();
        // Only an exact 200 counts as success, so a 201 or 204 response goes down the error path
        // and its body is parsed as an error.
        if (response.getHeaders().code() != 200) {
            EventBus.getDefault().post(new ScheduleResults.ErrorEvent(MyException.parse(response.getResult())));
        } else {
            ParticipantInfo participantInfo = ParticipantInfo.deserialize(response.getResult());
            EventBus.getDefault().post(new ScheduleResults.ParticipantsLoaded(participantInfo));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A Throwable from onRun, such as a failure inside get(), ends the job with no retry, and
        // this class posts no ErrorEvent for it.
        return false;
    }
}

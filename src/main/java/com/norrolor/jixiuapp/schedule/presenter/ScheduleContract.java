/*
 * Callback types the model uses to hand results back to the presenter: ScheduleCallback for loaded
 * lists or errors, and DeleteCallback for a delete outcome.
 */
package com.norrolor.jixiuapp.schedule.presenter;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;

import java.util.List;

public interface ScheduleContract {
    interface ScheduleCallback {
        void setSchedule(List<ScheduleDetails> scheduleDetails);

        void setError(MyException e);
    }

    interface DeleteCallback {
        void deleteSchedule(boolean isSuccess);
    }
}

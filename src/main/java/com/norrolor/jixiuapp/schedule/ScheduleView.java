/*
 * Callbacks a schedule screen implements. It receives a month's event list, shows and hides
 * progress, is told of a deletion, and gets errors through ErrorListener's setError.
 */
package com.norrolor.jixiuapp.schedule;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;
import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

import java.util.List;

public interface ScheduleView extends ErrorListener {

    void getMonthDateEventList(List<ScheduleDetails> dateEventList);

    void showProgress();

    void hideProgress();

     void deleted();

    @Override
    void setError(MyException error);

}

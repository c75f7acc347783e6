package com.norrolor.jixiuapp.checkin.presenter2;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;

/**
 * Check-in presenter bound to one view; results go to that view.
 */
public interface CheckinPresenter extends LifecycleListener {

    void getCheckinListByMonth(String month, String year);

    void setCheckin(String date);
}

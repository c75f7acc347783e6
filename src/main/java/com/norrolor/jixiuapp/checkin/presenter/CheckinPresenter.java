/*
 * Declares the three check-in requests a screen can make, each reporting back through the callback
 * passed in, and is started and stopped as a LifecycleListener.
 */
package com.norrolor.jixiuapp.checkin.presenter;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.norrolor.jixiuapp.checkin.presenter2.CheckinCallbacks;

public interface CheckinPresenter extends LifecycleListener {
    void getConsecutiveCheckinList(CheckinCallbacks.Callback callback);

    void getCheckinListByMonth(CheckinCallbacks.Callback callback, String month, String year);

    void setCheckin(CheckinCallbacks.Callback callback, String date);

}

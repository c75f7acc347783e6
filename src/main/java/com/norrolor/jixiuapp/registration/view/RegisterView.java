/*
 * UI operations the registration presenter drives: a progress indicator, an error display, and
 * showing the received token and registration record.
 */
package com.norrolor.jixiuapp.registration.view;

import com.norrolor.jixiuapp.basemodule.model.DeviceRegistration;
import com.norrolor.jixiuapp.basemodule.model.MyException;

public interface RegisterView {

    public void showProgress();

    public void hideProgress();


    public void setError(MyException exception);


    public void setDeviceToken(String deviceToken);

    public void setDevice(DeviceRegistration deviceRegisteration);


}

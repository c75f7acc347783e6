/*
 * Stages of a registration reported back to the caller. PushRegistrarImpl calls both success
 * forms, the token first and the record second.
 */
package com.norrolor.jixiuapp.registration.presenter;

import com.norrolor.jixiuapp.basemodule.model.DeviceRegistration;
import com.norrolor.jixiuapp.basemodule.model.MyException;

public interface RegisterCallback {

    public void onPrepare();

    public void onError(MyException exception);

    public void onSuccess(String deviceToken);

    public void onSuccess(DeviceRegistration deviceRegisteration);
}

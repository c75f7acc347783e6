/*
 * Relays registration requests to a PushRegistrarImpl and passes each callback on to the
 * RegisterView, showing progress on prepare and hiding it on error or when the token arrives.
 */
package com.norrolor.jixiuapp.registration.presenter;

import com.norrolor.jixiuapp.basemodule.model.DeviceRegistration;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.registration.push.PushRegistrar;
import com.norrolor.jixiuapp.registration.push.PushRegistrarImpl;
import com.norrolor.jixiuapp.registration.view.RegisterView;

public final class RegisterPresenterImpl implements RegisterPresenter, RegisterCallback {

    private PushRegistrar baiduRegister;
    private RegisterView view;

    public RegisterPresenterImpl(RegisterView view) {
        this.view = view;
        // Each presenter owns one registrar, whose hashCode tags the queued jobs so that replies
        // return to this presenter.
        baiduRegister = new PushRegistrarImpl();
    }

    @Override
    public final void registerBaidu(String mid) {
        baiduRegister.registerBaidu(mid, this);
    }

    @Override
    public final void registerBaidu(String mid, String registrationId) {
        // The registration id is passed on as the registrar's channel id.
        baiduRegister.registerBaidu(mid, registrationId, this);
    }

    @Override
    public final void onError(MyException myException) {
        view.hideProgress();
        view.setError(myException);
    }

    @Override
    public final void onSuccess(String deviceToken) {
        view.hideProgress();
        view.setDeviceToken(deviceToken);
    }

    @Override
    public final void onSuccess(DeviceRegistration deviceRegisteration) {
        // Progress is not hidden here because the token callback, which the registrar calls just
        // before this one, has already hidden it.
        view.setDevice(deviceRegisteration);

    }

    @Override
    public final void onPrepare() {
        view.showProgress();
    }
}

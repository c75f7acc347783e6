/*
 * Queues a RegisterDeviceJob tagged with this object's hashCode, then listens on the default
 * EventBus for a RegistrationResult or ExceptionEvent carrying the same hash and forwards it to
 * the stored callback. It registers on the bus before each request and unregisters after the first
 * matching reply. Only one callback is held, so a second request made before the reply replaces
 * the first one.
 */
package com.norrolor.jixiuapp.registration.push;

import com.norrolor.jixiuapp.baidu.BaiduModule;
import com.norrolor.jixiuapp.registration.DeviceRegistrations;
import com.norrolor.jixiuapp.baidu.job.RegisterDeviceJob;
import com.norrolor.jixiuapp.registration.presenter.RegisterCallback;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;

import de.greenrobot.event.EventBus;

public final class PushRegistrarImpl implements PushRegistrar {

    private RegisterCallback callback;

    @Override
    public final void registerBaidu(String mid, RegisterCallback callback) {
        attachCallback(callback);
        BaiduModule.getJobManager().addJob(new RegisterDeviceJob(mid, this.hashCode()));
    }

    @Override
    public final void registerBaidu(String mid, String channelId, RegisterCallback callback) {
        attachCallback(callback);
        BaiduModule.getJobManager().addJob(new RegisterDeviceJob(mid, channelId, this.hashCode()));
    }

    private void attachCallback(RegisterCallback callback) {
        // The guard is needed because EventBus rejects a second registration of the same
        // subscriber. The callback is stored before the job is queued so that a reply finds it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.callback = callback;
    }

    public final void onEventMainThread(DeviceRegistrations.RegistrationResult event) {
        // Results addressed to other registrars also arrive on the bus and are skipped by the hash
        // check.
        if (event.getHashCode() == this.hashCode()) {
           callback.onSuccess(event.getToken());
           callback.onSuccess(event.getDeviceRegistration());
            EventBus.getDefault().unregister(this);
        }
    }

    public final void onEventMainThread(ExceptionEvent event) {
        // A failure ends the exchange just as a success does, by unregistering from the bus.
        if (event.getHashCode() == this.hashCode()) {
            callback.onError(event.getException());
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Starts a device registration and reports the outcome to the given callback; the second form also
 * passes a channel id.
 */
package com.norrolor.jixiuapp.registration.push;

import com.norrolor.jixiuapp.registration.presenter.RegisterCallback;

public interface PushRegistrar {

    public void registerBaidu(String mid,RegisterCallback callback);


    public void registerBaidu(String mid, String channelId,RegisterCallback callback);

}

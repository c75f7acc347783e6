/*
 * Entry points that start push registration for a device id, with or without a registration id.
 */
package com.norrolor.jixiuapp.registration.presenter;

public interface RegisterPresenter {

    public void registerBaidu(String mid);

    public void registerBaidu(String mid, String registrationId);
}

/*
 * Carries the outcome of a device registration as a single object: the token, the registration
 * record and a hash identifying the requester.
 */
package com.norrolor.jixiuapp.registration;

import com.norrolor.jixiuapp.basemodule.model.DeviceRegistration;

public final class DeviceRegistrations {

    public static final class RegistrationResult {

        private String token;
        /**
         * PushRegistrarImpl compares this value with its own hashCode and ignores results that do
         * not match.
         */
        private int hashValue;
        private DeviceRegistration deviceRegistration;

        /**
         * The token is delivered to callbacks before the registration record.
         */
        public RegistrationResult(String token, DeviceRegistration deviceRegistration, int hashValue) {
            this.token = token;
            this.deviceRegistration = deviceRegistration;
            this.hashValue = hashValue;
        }

        public final int getHashCode() {
            return hashValue;
        }

        public final String getToken() {
            return token;
        }

        public final DeviceRegistration getDeviceRegistration() {
            return deviceRegistration;
        }
    }


}

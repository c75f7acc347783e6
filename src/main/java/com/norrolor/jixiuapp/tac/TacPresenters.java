/*
 * Groups the three presenter contracts of the TAC flow: requesting a TAC for a phone number,
 * verifying a received code, and submitting a password. Each also takes start and stop events from
 * LifecycleListener.
 */
package com.norrolor.jixiuapp.tac;

import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;

public interface TacPresenters {

    interface PhonePresenter extends LifecycleListener {

        void phoneNumber(final String phoneNumber, final TAC.TacType tacType);

        /**
         * The international variant takes the country code separately from the phone number.
         */
        void getTacInternational(final String countryCode, final String phoneNumber, final TAC.TacType tacType);
    }

    interface CodePresenter extends LifecycleListener {

        void code(final String tacCode);

        void verifyTacInternational(final String tacCode);
    }

    interface PasswordPresenter extends LifecycleListener {

        void password(final String loginName, final String password, final TAC.TacType tacType);

        void password(final String code, final String loginName, final String provider, final String token, final TAC.TacType tacType);
    }
}

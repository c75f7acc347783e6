/*
 * Turns any Throwable into an ExceptionEvent on the default EventBus, so that subscribers can show
 * the error.
 */
package com.norrolor.jixiuapp.domain.token;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import de.greenrobot.event.EventBus;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class ExceptionHandler {

    public static void throwException(Throwable t) {
        // Tests only the direct cause, so an UnknownHostException passed in itself falls to the
        // next branch. Either matching cause gets the localized network-lost message.
        if (t.getCause() instanceof UnknownHostException || t.getCause() instanceof TimeoutException) {
            MyException myException = new MyException(UserModule.getContext().getString(R.string.network_connection_lost));
            EventBus.getDefault().post(new ExceptionEvent(myException));
        } else if (t instanceof Exception) {
            EventBus.getDefault().post(new ExceptionEvent(MyException.parse(t.getMessage())));
        } else {
            // Throwables that are not Exceptions, such as Errors, post an event with no
            // MyException.
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }
}

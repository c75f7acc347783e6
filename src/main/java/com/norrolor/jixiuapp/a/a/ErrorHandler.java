/*
 * Turns a failure into an ExceptionEvent posted on the default EventBus, with the message chosen
 * by the kind of throwable.
 */
package com.norrolor.jixiuapp.a.a;

import com.norrolor.jixiuapp.a.AppModule;
import com.norrolor.jixiuapp.a.R;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import de.greenrobot.event.EventBus;

import java.net.UnknownHostException;

public final class ErrorHandler {

    public static void throwException(Throwable throwable) {
        // Only the direct cause is checked for UnknownHostException, which gives the localized
        // connection-lost message. Other Exceptions have their own message parsed, and
        // non-Exception throwables post an empty event.
        if( (throwable.getCause() instanceof UnknownHostException)) {
            MyException me = new MyException(AppModule.getContext().getString(R.string.network_connection_lost));
            EventBus.getDefault().post(new ExceptionEvent(me));
        } else if(throwable instanceof Exception) {
            EventBus.getDefault().post(new ExceptionEvent(MyException.parse(throwable.getMessage())));
        } else {
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }

}

/*
 * Turns a failure into an ExceptionEvent posted on the default EventBus rather than rethrowing it.
 */
package com.app.modules.product.util;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.d.a.b.app.AppModule;
import com.jixiuapp.android.app.R;

import de.greenrobot.event.EventBus;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Exception Handler
 */
public final class ExceptionHandler {
    /**
     * The throwable must not be null, because getCause is called on it first.
     */
    public static void throwException(Throwable throwable) {
        // Only the immediate cause is tested. A network exception that is the throwable itself, or
        // nested deeper, falls to the later branches.
        if (throwable.getCause() instanceof UnknownHostException || throwable.getCause() instanceof TimeoutException) {
            // Builds a localized message from the app string resource, so AppModule must already
            // hold a context.
            MyException myException = new MyException(AppModule.getContext().getString(R.string.network_connection_lost));
            EventBus.getDefault().
                    post(new ExceptionEvent(myException));
        } else if (throwable instanceof Exception) {
            // Any other Exception is rebuilt from its message by MyException.parse.
            EventBus.getDefault().
                    post(new ExceptionEvent(MyException.parse(throwable.getMessage())));
        } else {
            // Errors and other non-Exception throwables post an ExceptionEvent built with no
            // arguments.
            EventBus.getDefault().
                    post(new ExceptionEvent());
        }
    }
}

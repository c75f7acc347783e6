/*
 * Turns a thrown error into an ExceptionEvent posted on the default EventBus for its subscribers.
 */
package com.norrolor.jixiuapp.device;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.baidu.BaiduModule;
import com.norrolor.jixiuapp.registration.R;

import de.greenrobot.event.EventBus;

import java.net.UnknownHostException;

public final class ErrorHandler {


    public static void throwException(Throwable throwable) {
        // Only the direct cause is inspected, so an UnknownHostException thrown directly or nested
        // deeper goes to the Exception branch and is parsed from its message.
        if (throwable.getCause() instanceof UnknownHostException) {
            MyException exception = new MyException(BaiduModule.getContext().getString(R.string.network_connection_lost));
            EventBus.getDefault().post(new ExceptionEvent(exception));
        } else if (throwable instanceof Exception) {
            EventBus.getDefault().post(new ExceptionEvent(MyException.parse(throwable.getMessage())));
        } else {
            // Errors that are not Exceptions are posted through the no-argument ExceptionEvent
            // constructor.
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }
}

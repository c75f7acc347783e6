/*
 * Converts any Throwable into an ExceptionEvent and posts it on the default EventBus.
 */
package com.norrolor.jixiuapp.post.support;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.R;

import de.greenrobot.event.EventBus;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class ErrorDispatcher {
    public static void throwException(Throwable throwable) {
        // Only the cause is tested, so a network exception passed in directly reaches the next
        // branch. The message text comes from a string resource, which needs PostModule.init.
        if (throwable.getCause() instanceof UnknownHostException || throwable.getCause() instanceof TimeoutException) {
            MyException myException = new MyException(PostModule.getContext().getString(R.string.network_connection_lost));
            EventBus.getDefault().post(new ExceptionEvent(myException));
        } else if (throwable instanceof Exception) {
            EventBus.getDefault().post(new ExceptionEvent(MyException.parse(throwable.getMessage())));
        } else {
            // Errors and other Throwables that are not Exceptions post an ExceptionEvent built
            // with no arguments.
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }
}

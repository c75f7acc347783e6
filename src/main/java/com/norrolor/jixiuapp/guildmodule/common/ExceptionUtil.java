/*
 * Reports a failure by posting an ExceptionEvent on the default EventBus instead of throwing. A
 * cause of UnknownHostException becomes the localized network-lost message. Any other Exception is
 * parsed from its message, and any other Throwable posts an event with no error.
 */
package com.norrolor.jixiuapp.guildmodule.common;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.guildmodule.GuildModule;
import com.common.resources.R;

import de.greenrobot.event.EventBus;

import java.net.UnknownHostException;

public class ExceptionUtil {

    public static void throwException(Throwable e) {
        // Only the direct cause is checked. An UnknownHostException passed in itself goes to the
        // parse branch, and this branch needs GuildModule to be initialised.
        if (e.getCause() instanceof UnknownHostException) {
            MyException error = new MyException(GuildModule.getContext().getString(R.string.network_connection_lost));
            EventBus.getDefault().post(new ExceptionEvent(error));
        } else if (e instanceof Exception) {
            MyException error = MyException.parse(e.getMessage());
            EventBus.getDefault().post(new ExceptionEvent(error));
        } else {
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }
}

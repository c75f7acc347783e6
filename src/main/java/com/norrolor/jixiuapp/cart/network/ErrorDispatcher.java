/*
 * Turns a throwable from a cart job into an ExceptionEvent on the event bus. The message depends
 * on the kind of failure.
 */
package com.norrolor.jixiuapp.cart.network;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.cart.CartManager;
import com.norrolor.jixiuapp.cart.R;

import de.greenrobot.event.EventBus;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class ErrorDispatcher {

    public static void throwException(Throwable throwable) {

        // Checks the cause, because the blocking Future.get used by the jobs wraps the original
        // failure in an ExecutionException. A failed host lookup or a timeout gives the
        // network-lost message.
        if ((throwable.getCause() instanceof UnknownHostException)
                || (throwable.getCause() instanceof TimeoutException)) {

            MyException myException = new MyException(CartManager.getContext().getString(R.string.network_connection_lost));
            EventBus.getDefault().post(new ExceptionEvent(myException));
        } else if (throwable instanceof Exception) {
            EventBus.getDefault().post(new ExceptionEvent(new MyException(CartManager.getContext().getString(R.string.alert))));
        } else {
            EventBus.getDefault().post(new ExceptionEvent());
        }

    }


}

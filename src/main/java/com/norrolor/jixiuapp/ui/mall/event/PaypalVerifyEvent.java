/*
 * Carries one PayPal verification outcome, either the server's VerifyPaypalInfo or a MyException,
 * depending on the constructor; the other field stays null.
 */
package com.norrolor.jixiuapp.ui.mall.event;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.ui.model.VerifyPaypalInfo;

public class PaypalVerifyEvent {
    private MyException exception;
    private VerifyPaypalInfo paypalInfo;

    public PaypalVerifyEvent(VerifyPaypalInfo paypalInfo) {
        this.paypalInfo = paypalInfo;
    }

    public VerifyPaypalInfo getPaypalServerAuth() {
        return paypalInfo;
    }

    public PaypalVerifyEvent(MyException exception) {
        this.exception = exception;
    }

    public MyException getException() {
        return exception;
    }
}

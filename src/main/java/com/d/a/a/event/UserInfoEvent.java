/*
 * Signals the end of a user-info submission; the no-argument constructor marks success, leaving
 * getException() null, and the other carries the server's error.
 */
package com.d.a.a.event;

import com.norrolor.jixiuapp.basemodule.model.MyException;

public final class UserInfoEvent {
    private MyException exception;

    public UserInfoEvent() {

    }

    public UserInfoEvent(MyException exception) {
        this.exception = exception;
    }

    public final MyException getException() {
        return exception;
    }
}

/*
 * Carries a single MyException as an event payload; getE returns it unchanged, null included.
 */
package com.norrolor.jixiuapp.event;

import com.norrolor.jixiuapp.basemodule.model.MyException;

public final class ErrorEvent {
    private MyException error;

    public ErrorEvent(MyException error) {
        this.error = error;
    }

    public final MyException getE() {
        return error;
    }
}

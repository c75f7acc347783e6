/*
 * Wraps a Result or a MyException for the event bus; the constructor chosen sets one and leaves
 * the other null, and LuckyDrawToolRemainingJob posts it only on success, so there the Result is
 * set.
 */
package com.d.a.a.event;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Result;

public final class ResultDataEvent {
    private Result result;
    private MyException exception;

    public ResultDataEvent(Result result) {
        this.result = result;
    }

    public ResultDataEvent(MyException exception) {
        this.exception = exception;
    }

    public final Result getResult() {
        return result;
    }

    public final MyException getException() {
        return exception;
    }
}

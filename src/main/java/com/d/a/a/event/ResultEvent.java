/*
 * Wraps a Result or a MyException for the event bus, one set per constructor and the other null;
 * LuckyDrawRemainingJob posts it both ways, while LuckyDrawToolRemainingJob uses it only for
 * failures.
 */
package com.d.a.a.event;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Result;

public final class ResultEvent {
    private Result result;
    private MyException exception;

    public ResultEvent(Result result) {
        this.result = result;
    }

    public ResultEvent(MyException exception) {
        this.exception = exception;
    }

    public final Result getResult() {
        return result;
    }

    public final MyException getException() {
        return exception;
    }
}

/*
 * Wraps a MyException together with an optional integer that getHashCode returns.
 */
package com.norrolor.jixiuapp.basemodule.event;

import com.norrolor.jixiuapp.basemodule.model.MyException;

public class ExceptionEvent {
    private final MyException mException;
    /**
     * Separate from Object.hashCode, and it stays 0 unless the three-argument constructor sets it.
     */
    private int hashCode;

    /**
     * Gives getException a non-null value when no exception is passed.
     */
    public ExceptionEvent() {
        mException = new MyException("");
    }

    public ExceptionEvent(MyException exception) {
        mException = exception;
    }

    public ExceptionEvent(MyException exception, int hashCode) {
        mException = exception;
        this.hashCode = hashCode;
    }

    public MyException getException() {
        return mException;
    }

    public int getHashCode() {
        return hashCode;
    }
}

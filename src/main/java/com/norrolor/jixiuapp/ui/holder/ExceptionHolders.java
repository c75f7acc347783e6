/*
 * Pairs two simple carriers: one holds a MyException that a setter can replace after construction,
 * and one holds a list of CountryState values given at construction. Both store the reference they
 * receive, so a caller that later changes its list changes the held list too.
 */
package com.norrolor.jixiuapp.ui.holder;

import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.List;

public final class ExceptionHolders {
    public static class ExceptionHolder {

        /**
         * Package-private, so classes in this package can read or assign it directly as well as
         * through the setter.
         */
        MyException exception;

        public ExceptionHolder(MyException exception) {
            this.exception = exception;
        }

        public MyException getException() {
            return exception;
        }

        public void setException(MyException exception) {
            this.exception = exception;
        }

    }

    public static class StateListHolder {

        private List<CountryState> stateList;

        public List<CountryState> getStateList() {
            return stateList;
        }

        public StateListHolder(List<CountryState> stateList) {
            this.stateList = stateList;
        }
    }
}

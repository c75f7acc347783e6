/*
 * Groups the two cart event types: an empty signal that the cart was updated, and an error event
 * carrying its MyException.
 */
package com.norrolor.jixiuapp.ui.mall.event;

import com.norrolor.jixiuapp.basemodule.model.MyException;

public final class CartEvents {

    public static class CartUpdatedEvent {
        public CartUpdatedEvent() {
            // empty
        }
    }

    public static class CartErrorEvent {

        private MyException exception;

        public CartErrorEvent(MyException exception) {
            this.exception = exception;
        }

        public MyException getException() {
            return exception;
        }
    }
}

/*
 * Holds the two events DeleteMessageJob posts through EventBusHelper: ChatError wraps the mapped
 * failure, and ChatDeleted carries the message id with the server's Result flag.
 */
package com.norrolor.jixiuapp.ui.fansclub.events;

import com.norrolor.jixiuapp.basemodule.model.MyException;

public final class ChatEvents {

    public final static class ChatError {
        private final MyException exception;

        public ChatError(MyException exception) {

            this.exception = exception;
        }

        public final MyException getException() {
            return exception;
        }
    }

    public final static class ChatDeleted {
        private String chatId;
        private boolean success;

        /**
         * success is the "Result" boolean read from the response body, so it can be false even
         * when the HTTP status was 200.
         */
        public ChatDeleted(final String chatId, final boolean success) {
            this.success = success;
            this.chatId = chatId;
        }

        public final String getChatId() {
            return chatId;
        }

        public final boolean isSuccess() {
            return success;
        }
    }
}

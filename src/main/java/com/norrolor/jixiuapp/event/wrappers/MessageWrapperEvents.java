package com.norrolor.jixiuapp.event.wrappers;

import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;

/**
 * Same shape as MessageEvents, but for MessageWrapper results. Each event returns the hash code of
 * the request it answers.
 */
public final class MessageWrapperEvents
{
    public static final class MessageWrapperEvent {
        private MessageWrapper messageWrapper;
        private int hashCode;

        /**
         * The parameter named messages is a single wrapper, not a list.
         */
        public MessageWrapperEvent(MessageWrapper messages, int hashCode) {
            this.messageWrapper = messages;
            this.hashCode = hashCode;
        }

        /**
         * @return The message wrapper carried by this event.
         */
        public MessageWrapper getMessageWrapper() { return messageWrapper; }

        /**
         * @return The hash code passed along with the request.
         */
        public int getHashCode() { return hashCode; }
    }

    /**
     * Carries only the id of the deleted message, paired with the request's hash code.
     */
    public static final class WrapperMessageDeletedEvent {
        private String messageId;
        private int hashCode;

        public WrapperMessageDeletedEvent(String messageId, int hashCode) {
            this.messageId = messageId;
            this.hashCode = hashCode;
        }

        /**
         * @return The id of the message.
         */
        public String getMessageId() { return messageId; }

        /**
         * @return The hash code passed along with the request.
         */
        public int getHashCode() { return hashCode; }
    }
}

package com.norrolor.jixiuapp.event.messages;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

import java.util.List;

/**
 * Groups the events for message lists and deleted messages. Each event hands back, unchanged, the
 * hash code given with the request it answers.
 */
public final class MessageEvents
{
    public static final class MessageListEvent {
        private List<Message> messages;
        private int hashCode;

        public MessageListEvent(List<Message> messages, int hashCode) {
            this.messages = messages;
            this.hashCode = hashCode;
        }

        /**
         * @return The messages carried by this event.
         */
        public List<Message> getMessages() { return messages; }

        /**
         * @return The hash code passed along with the request.
         */
        public int getHashCode() { return hashCode; }
    }

    /**
     * Reports a deleted message by its id only; the message object itself is not carried.
     */
    public static final class MessageDeletedEvent {
        private String messageId;
        private int hashCode;

        public MessageDeletedEvent(String messageId, int hashCode) {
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

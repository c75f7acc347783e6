/*
 * Two chat-message event payloads: one names a deleted message by chat id, and the other carries a
 * posted MessageWrapper. Both also hold an int hashCode. All fields are private and have no
 * setters, so the values are fixed at construction.
 */
package com.norrolor.jixiuapp.event.chat;

import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;

public final class MessageEvents {
    public static final class DeleteMessageEvent {

        private String chatId;

        /**
         * This is a stored value, not Object.hashCode(). getHashCode returns it, and the class
         * does not override hashCode().
         */
        private int hashCode;

        public DeleteMessageEvent(String chatId, int hashCode) {
            this.chatId = chatId;
            this.hashCode = hashCode;
        }

        public final String getChatId() {
            return chatId;
        }

        public final int getHashCode() {
            return hashCode;
        }
    }

    public static final class PostMessageEvent {

        private MessageWrapper messageWrapper;

        private int hashCode;

        public PostMessageEvent(MessageWrapper messageWrapper, int hashCode) {
            this.messageWrapper = messageWrapper;
            this.hashCode = hashCode;
        }

        public final MessageWrapper getMessageWrapper() {
            return messageWrapper;
        }

        public final int getHashCode() {
            return hashCode;
        }
    }
}

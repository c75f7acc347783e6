/*
 * Carries two message pages at once, an "all" list and a "feature" list. Each list has its own
 * take and skip counts and its own last-seen timestamp string, and both share one hashCode. Every
 * field has a getter and a setter, so a receiver can change the event in place. The lists are
 * stored exactly as they are passed in.
 */
package com.norrolor.jixiuapp.event.chat;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

import java.util.List;

public final class MessageListEvent {

    /**
     * These two list fields are package-private, unlike the rest, so code in this package can read
     * or replace them without the accessors.
     */
    List<Message> allMessages;
    List<Message> featureMessages;
    private int takeAll;
    private int skipAll;
    private int takeFeature;
    private int skipFeature;
    private int hashCode;
    private String lastSeenDateTimeAll;
    private String lastSeenDateTimeFeature;

    /**
     * The parameters are grouped per list: take, skip, hashCode, list and timestamp for "all",
     * then take, skip, list and timestamp for "feature". This order differs from the field order,
     * so callers must follow this sequence.
     */
    public MessageListEvent(int takeAll, int skipAll, int hashCode, List<Message> allMessages, String lastSeenDateTimeAll, int takeFeature,
                            int skipFeature, List<Message> featureMessages, String lastSeenDateTimeFeature) {
        this.takeAll = takeAll;
        this.skipAll = skipAll;

        this.hashCode = hashCode;

        this.allMessages = allMessages;

        this.lastSeenDateTimeAll = lastSeenDateTimeAll;

        this.takeFeature = takeFeature;
        this.skipFeature = skipFeature;

        this.featureMessages = featureMessages;

        this.lastSeenDateTimeFeature = lastSeenDateTimeFeature;
    }

    public final String getLastSeenDateTimeAll() {
        return lastSeenDateTimeAll;
    }

    public final void setLastSeenDateTimeAll(String lastSeenDateTimeAll) {
        this.lastSeenDateTimeAll = lastSeenDateTimeAll;
    }

    public final String getLastSeenDateTimeFeature() {
        return lastSeenDateTimeFeature;
    }

    public final void setLastSeenDateTimeFeature(String lastSeenDateTimeFeature) {
        this.lastSeenDateTimeFeature = lastSeenDateTimeFeature;
    }

    public final int getTakeAll() {
        return takeAll;
    }

    public final void setTakeAll(int takeAll) {
        this.takeAll = takeAll;
    }

    public final int getSkipAll() {
        return skipAll;
    }

    public final void setSkipAll(int skipAll) {
        this.skipAll = skipAll;
    }

    public final int getTakeFeature() {
        return takeFeature;
    }

    public final void setTakeFeature(int takeFeature) {
        this.takeFeature = takeFeature;
    }

    public final int getSkipFeature() {
        return skipFeature;
    }

    public final void setSkipFeature(int skipFeature) {
        this.skipFeature = skipFeature;
    }

    /**
     * This is a stored int, not Object.hashCode(). setHashCode changes which receiver a hashCode
     * comparison would match.
     */
    public final int getHashCode() {
        return hashCode;
    }

    public final void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    /**
     * The list accessors are spelled with a lowercase "m" (getAllmessages, setFeaturemessages),
     * and callers must use these exact names.
     */
    public final List<Message> getAllmessages() {
        return allMessages;
    }

    public final void setAllmessages(List<Message> allmessages) {
        this.allMessages = allmessages;
    }

    public final List<Message> getFeaturemessages() {
        return featureMessages;
    }

    public final void setFeaturemessages(List<Message> featuremessages) {
        this.featureMessages = featuremessages;
    }
}

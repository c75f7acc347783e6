/*
 * Carries a deserialized LuckyDrawSummary over the event bus together with the integer the
 * requesting job was given.
 */
package com.d.a.a.event;

import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDrawSummary;

public final class LuckyDrawSummaryEvent {
    private LuckyDrawSummary summary;
    /**
     * Copied unchanged from the value given to LuckyDrawSummaryJob; this class never computes it,
     * and it is separate from Object.hashCode().
     */
    private int hashCode;

    public LuckyDrawSummaryEvent(LuckyDrawSummary summary, int hashCode) {
        this.summary = summary;
        this.hashCode = hashCode;
    }

    public final LuckyDrawSummary getSummary() {
        return summary;
    }

    public final int getHashCode() {
        return hashCode;
    }
}

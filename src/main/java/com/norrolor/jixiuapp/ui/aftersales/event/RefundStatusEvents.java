/*
 * Marker event with no data, posted after a shipping status update returns HTTP 200.
 */
package com.norrolor.jixiuapp.ui.aftersales.event;

public final class RefundStatusEvents {

    public static class RefundStatusUpdated {
    }
}

/*
 * Marker event with no data, posted after a shipment submission returns HTTP 200.
 */
package com.norrolor.jixiuapp.ui.aftersales.event;

public final class ShipmentEvents {

    public static class ShipmentSubmitted {
    }
}

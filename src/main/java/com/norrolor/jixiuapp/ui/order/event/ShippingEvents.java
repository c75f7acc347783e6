/*
 * Payload-free event that UpdateShippingJob posts after a 200 response.
 */
package com.norrolor.jixiuapp.ui.order.event;

/**
 * Shipping Events
 */
public final class ShippingEvents {
    public static class ShippingUpdatedEvent {
    }
}

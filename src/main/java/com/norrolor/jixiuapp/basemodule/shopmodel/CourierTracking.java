package com.norrolor.jixiuapp.basemodule.shopmodel;

/**
 * Gson model of an order's courier tracking. The app keeps it with the order but reads none of
 * its fields.
 */
public class CourierTracking {
}

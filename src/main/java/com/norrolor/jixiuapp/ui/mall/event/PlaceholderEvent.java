/*
 * An event type with no data; only its type carries meaning.
 */
package com.norrolor.jixiuapp.ui.mall.event;

public class PlaceholderEvent {

    public PlaceholderEvent() {
        // Empty constructor
    }
}

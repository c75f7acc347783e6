/*
 * Wraps a chosen CourierList in an event object so that a courier selection can be posted to
 * subscribers and read back with getCourierSelected.
 */
package com.norrolor.jixiuapp.ui.aftersales.event;

import com.norrolor.jixiuapp.ui.model.CourierList;

public final class CourierEvents {

    public static class CourierSelected {

        private CourierList courier;

        public CourierSelected(CourierList courier) {
            this.courier = courier;
        }

        public CourierList getCourierSelected() {
            return this.courier;
        }
    }
}

/*
 * Wraps the Travel object that TravelEnumJob parses from a 200 response, for EventBus subscribers
 * to read.
 */
package com.norrolor.jixiuapp.ui.order.event;

import com.norrolor.jixiuapp.ui.model.Travel;

public final class TravelEvents {
    public static class TravelEnumEvent {
        private Travel travel;

        public TravelEnumEvent(Travel travel) {
            this.travel = travel;
        }

        public Travel getTravelEnumList() {
            return travel;
        }
    }
}

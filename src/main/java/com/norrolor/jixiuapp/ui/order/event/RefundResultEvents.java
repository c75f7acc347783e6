/*
 * Holds two event types. RefundModelEvent wraps a RefundModel reference that cannot be reassigned.
 * EmptyRefundEvent carries no data, so its type alone is the signal.
 */
package com.norrolor.jixiuapp.ui.order.event;

import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;

/**
 * Refund events.
 */
public final class RefundResultEvents {
    public static final class RefundModelEvent {
        private RefundModel refundModel;

        public RefundModelEvent(RefundModel refundModel) {
            this.refundModel = refundModel;
        }

        public final RefundModel getRefundModel() {
            return refundModel;
        }
    }

    public static class EmptyRefundEvent {
    }
}

/*
 * Wraps the RefundModel that ApplyRefundJob parses from a 200 refund-creation response and posts
 * on the default EventBus.
 */
package com.norrolor.jixiuapp.ui.order.event;

import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;

public final class ProductRefundEvents {
    public static class ProductRefundEvent {

        private RefundModel refund;

        public ProductRefundEvent(RefundModel refund) {
            this.refund = refund;
        }

        public RefundModel getProductRefund() {
            return refund;
        }
    }
}

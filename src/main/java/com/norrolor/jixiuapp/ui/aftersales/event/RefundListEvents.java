/*
 * Carries the refunds that FetchRefundJob deserializes after a successful fetch. Subscribers read
 * them with getRefundFeedList.
 */
package com.norrolor.jixiuapp.ui.aftersales.event;

import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;

import java.util.ArrayList;

public final class RefundListEvents {

    public static class RefundListLoaded {

        /**
         * Package-visible, and the list is stored and returned without copying.
         */
        ArrayList<RefundModel> refundFeed;

        public RefundListLoaded(ArrayList<RefundModel> refundFeed) {
            this.refundFeed = refundFeed;
        }

        public ArrayList<RefundModel> getRefundFeedList() {
            return refundFeed;
        }
    }
}

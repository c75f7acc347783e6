/*
 * Carries the RefundModel parsed from one upload response. UploadPhotosJob posts one of these for
 * each photo that returns 200.
 */
package com.norrolor.jixiuapp.ui.order.event;

import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;

/**
 * Events that come with {@link com.norrolor.jixiuapp.ui.order.api.UploadPhotosJob}.
 */
public final class PhotoUploadEvents {

    public static class PhotoRefundEvent {

        private RefundModel refundModel;

        public PhotoRefundEvent(RefundModel refundModel) {

            this.refundModel = refundModel;
        }

        public RefundModel getRefundModel() {
            return refundModel;
        }
    }
}

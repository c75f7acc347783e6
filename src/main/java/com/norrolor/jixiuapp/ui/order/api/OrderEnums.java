/*
 * Maps integer codes to enums for order status, feedback type and refund type. OrderStatus and
 * FeedbackType look up their display text from string resources each time toString is called,
 * which needs the MyApplication instance. RefundType keeps fixed labels. The codes are not
 * contiguous, and convert does a linear scan that falls back to a default for unknown codes.
 */
package com.norrolor.jixiuapp.ui.order.api;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class OrderEnums {

    /**
     * Codes skip 5, 7 and 8, so ordinal() is not the wire code; use value().
     */
    public static enum OrderStatus {
        None(R.string.None, 0),
        Paid(R.string.Order_Paid, 1),
        Cancel(R.string.Order_Canceled, 2),
        Complete(R.string.Order_Complete, 3),
        Pending(R.string.Order_Pending, 4),
        Free(R.string.free, 6),
        PartialRefund(R.string.Payment_PartiallyRefunded, 9),
        Refund(R.string.Payment_Refund, 10),
        Void(R.string.Payment_Voided, 11),
        PendingShipment(R.string.pending_shipment, 12),
        Shipped(R.string.shipped, 13),
        Finish(R.string.after_sales_processing, 14);

        private final int labelResId;
        private final int code;

        private OrderStatus(int labelResId, int code) {

            this.labelResId = labelResId;
            this.code = code;
        }

        public int value() {
            return code;
        }

        /**
         * Unmatched codes return None. Example: convert(5) and convert(0) both give None.
         */
        public static OrderStatus convert(int value) {

            for (OrderStatus status : OrderStatus.values()) {
                if (status.value() == value) return status;
            }

            return None;
        }


        /**
         * The text follows the app's current resources and locale; value() is the stable code.
         */
        @Override
        public String toString() {
            return MyApplication.getInstance().getResources().getString(labelResId);
        }
    }

    /**
     * Codes run 1 to 7. There is no convert here, so mapping a code back needs a scan over
     * values().
     */
    public static enum FeedbackType {
        Feedback(R.string.i_have_feedback, 1),
        ShareFailed(R.string.fail_share, 2), CommentFailed(R.string.comment_fail, 3),
        AppCrash(R.string.app_crash, 4),
        StreamLag(R.string.stream_lag, 5),
        VideoNotPlayable(R.string.video_play_fail, 6),
        OrderError(R.string.order_error, 7);

        private final int labelResId;
        private final int code;

        private FeedbackType(int labelResId, int code) {
            this.labelResId = labelResId;
            this.code = code;
        }

        public int value() {
            return code;
        }

        @Override
        public String toString() {
            return MyApplication.getInstance().getResources().getString(labelResId);
        }


    }

    /**
     * Labels are fixed strings, not resources, so they do not change with the app's locale. The
     * Refund label begins with a space, which shows in toString.
     */
    public static enum RefundType {

        Unknown("其他", 0),
        StocksAndFunds("退货退款", 1),
        Stock("退货", 2),
        Refund(" 仅退款", 3);
        private final String label;
        private final int code;

        private RefundType(String label, int code) {

            this.label = label;
            this.code = code;
        }

        public int value() {
            return code;
        }

        /**
         * Any code outside 0–3 gives Unknown, the same as code 0.
         */
        public static RefundType convert(int value) {

            for (RefundType type : RefundType.values()) {
                if (type.value() == value) return type;
            }

            return Unknown;
        }


        @Override
        public String toString() {
            return label;
        }

    }




}

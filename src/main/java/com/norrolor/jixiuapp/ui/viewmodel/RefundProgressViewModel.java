/*
 * Turns a refund model into data-binding values for one refund progress entry: status title, date,
 * feedback text, and the visibility of a divider and the WuLiu section. setRefundModel stores the
 * model and refreshes all bound properties.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.databinding.BaseObservable;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;
import com.norrolor.jixiuapp.util.Util;

/**
 * Refund progress view model
 */
public final class RefundProgressViewModel extends BaseObservable {
    private RefundModel refundModel;
    private Context context;


    public RefundProgressViewModel(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setRefundModel(RefundModel refundModel) {

        this.refundModel = refundModel;
        notifyPropertyChanged(0);
    }

    public int getDividerVisibility() {

        // The divider shows only when there is a non-empty feedback result.
        return refundModel != null && refundModel.getFeedDesc() != null && !TextUtils.isEmpty(refundModel.getFeedDesc().Result) ? View.VISIBLE : View.GONE;
    }

    public CharSequence getRefundTitle() {

        return refundModel != null && !TextUtils.isEmpty(refundModel.getRefundStatusName()) ? refundModel.getRefundStatusName() : null;
    }

    public CharSequence getProgressDate() {

        return refundModel != null && !TextUtils.isEmpty(refundModel.getCreatedDate()) ? Util.convertJodaDate(refundModel.getCreatedDate()) : null;
    }

    public CharSequence getProgressFeed() {

        // The feedback is trimmed first, so a result of only spaces yields null rather than blank
        // text.
        return refundModel != null && refundModel.getFeedDesc() != null && refundModel.getFeedDesc().Result != null && !TextUtils.isEmpty(refundModel.getFeedDesc().Result.trim()) ? refundModel.getFeedDesc().Result.trim() : null;
    }

    public int getWuLiuVisibility(){

        // Visible only for refund status codes 3, 4 or 7.
        return refundModel != null && (refundModel.getRefundStatus()==3 || refundModel.getRefundStatus()==4 || refundModel.getRefundStatus()==7) ? View.VISIBLE : View.GONE;
    }
}

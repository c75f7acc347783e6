/*
 * Row view for one refund. It inflates a data-bound progress layout, binds a
 * RefundProgressViewModel to the given refund and then applies the text colour, line colour and
 * frame drawable chosen by the caller, for example RefundAdapter.getView.
 */
package com.norrolor.jixiuapp.ui.aftersales.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;
import com.norrolor.jixiuapp.ui.binding.ProgressBinding;
import com.norrolor.jixiuapp.ui.viewmodel.RefundProgressViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class RefundProgressView extends RelativeLayout {
    private ProgressBinding binding;
    private RefundProgressViewModel refundViewModel;
    private RefundModel refund;

    public RefundProgressView(Context context) {
        super(context);
        initView();
    }

    public RefundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefundProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Shared by all three constructors. In edit mode no binding is created, so updateData must not
     * run there.
     */
    private void initView() {
        if (!isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.layout_progress, this, true);
        }
    }

    public void updateData(RefundModel refund, int drawable, String hexDesc) {
        this.refund = refund;
        // A new view model is built on each call, so a recycled row holds no state from its
        // previous refund.
        refundViewModel = new RefundProgressViewModel(getContext());
        binding.setRefund(refundViewModel);
        refundViewModel.setRefundModel(refund);
        binding.getRefund().setRefundModel(refund);


        // Pending bindings run first, so the colour and background calls after this one apply on
        // top of the bound values and are what stays shown.
        binding.executePendingBindings();
        // parseColor expects a colour string such as "#8c8c8c" and throws IllegalArgumentException
        // on text it cannot parse. The same value colours the title, the progress text and the
        // divider line.
        binding.refundTitle.setTextColor(Color.parseColor(hexDesc));
        binding.descContainer.setBackgroundResource(drawable);
        binding.progress.setTextColor(Color.parseColor(hexDesc));
        binding.line1.setBackgroundColor(Color.parseColor(hexDesc));

    }
}

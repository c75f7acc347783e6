/*
 * Backs a refund progress list. Each refund is shown in a RefundProgressView, and its colours and
 * frame depend on whether the user is the buyer or the seller and on Util.checkIsAfter applied to
 * its created date. getItemViewType picks one of four codes, and getView turns that code into a
 * text colour and a frame drawable before handing both, with the model, to the view. addAll and
 * clear change the list passed to the constructor in place and then call notifyDataSetChanged.
 */
package com.norrolor.jixiuapp.ui.aftersales.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;
import com.norrolor.jixiuapp.ui.aftersales.view.RefundProgressView;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.Collection;

public final class RefundAdapter extends ArrayAdapter<RefundModel> {

    private Context context;
    /**
     * The same list object is also given to super. getList returns it, and getCount reads its
     * size.
     */
    private ArrayList<RefundModel> refunds;

    public RefundAdapter(Context context, ArrayList<RefundModel> refunds) {
        super(context, 0, refunds);
        this.context = context;
        this.refunds = refunds;
    }

    @Override
    public void addAll(Collection<? extends RefundModel> models) {
        // Builds the merged list as existing items first, then the new models. Sizing it to both
        // counts avoids regrowth while copying.
        ArrayList<RefundModel> fixedList = new ArrayList<RefundModel>(models.size() + refunds.size());
        fixedList.addAll(refunds);
        fixedList.addAll(models);

        // Refills the original list object rather than replacing the field. This keeps the
        // reference shared with super and returned by getList.
        refunds.clear();
        refunds.addAll(fixedList);

        notifyDataSetChanged();
    }

    public ArrayList<RefundModel> getList() {
        return refunds;
    }

    @Override
    public void clear() {
        refunds.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getCount() {
        return refunds.size();
    }

    // 0: buyer, 1: seller, 2: neither, 3: buyer or seller whose created date passes Util.checkIsAfter
    @Override
    public int getItemViewType(int position) {
        // Buyer is tested before seller, so a model flagged as both gets code 0 or 3 and never 1.
        // Either role moves to 3 when checkIsAfter returns true for the created date.
        RefundModel refundModel = getItem(position);

        if (refundModel.isBuyer()) {
            if (Util.checkIsAfter(refundModel.getCreatedDate())) {
                return 3;
            }
            return 0;
        } else {
            if (refundModel.isSeller()) {
                if (Util.checkIsAfter(refundModel.getCreatedDate())) {
                    return 3;
                }
                return 1;
            }
        }

        return 2;
    }


    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        RefundModel refundModel = getItem(position);

        RefundProgressView progressView = null;

        // A recycled view is cast directly. This holds because this adapter only ever builds
        // RefundProgressView rows.
        if (contentView == null) {
            progressView = new RefundProgressView(getContext());
        } else {
            progressView = (RefundProgressView) contentView;
        }

        String hexDesc = "";
        int drawableId = 0;
        // Example: a seller refund whose date fails checkIsAfter gets code 1, so it is drawn with
        // white text and the seller frame. The same refund with the date passing gets code 3 and
        // is drawn with grey text and the plain frame.
        switch (getItemViewType(position)) {

            case 1:
                hexDesc = "#ffffff";
                drawableId = R.drawable.frame_progress_seller;
                break;
            case 0:
                hexDesc = "#ffffff";
                drawableId = R.drawable.frame_progress_buyer;
                break;
            case 2:
            case 3:
                hexDesc = "#8c8c8c";
                drawableId = R.drawable.frame_progress;
                break;
            default:
                hexDesc = "#000000";
                drawableId = 0;
                break;
        }

        // The row is rebuilt from the model on every call, so a reused view keeps nothing from its
        // previous position.
        progressView.updateData(getItem(position), drawableId, hexDesc);

        return progressView;
    }
}

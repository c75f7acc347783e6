/*
 * Shows each OrderListModel held by the ArrayAdapter as an OrderHeaderView, reusing a recycled
 * view when one is passed in. The listener from setUpdateShippingStatusListener is handed to a
 * view each time it is bound. So a listener set later reaches existing rows as they are rebound.
 */
package com.norrolor.jixiuapp.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.ui.model.OrderListModel;
import com.norrolor.jixiuapp.ui.order.header.OrderHeaderView;

import java.util.ArrayList;

/**
 * OrderList Adapter
 */

public final class OrderListAdapter extends ArrayAdapter<OrderListModel> {
    private ArrayList<OrderListModel> items;

    public OrderListAdapter(Context context) {
        super(context, 0);
        items = new ArrayList<>();
    }

    private OrderHeaderView.ShippingStatusListener updateShippingListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View layout = convertView;
        // The cast below relies on this adapter only ever creating OrderHeaderView rows.
        if (layout == null) {
            layout = new OrderHeaderView(getContext());
        }

        ((OrderHeaderView) layout).setUpdateShippingListener(updateShippingListener);

        ((OrderHeaderView) layout).update(getItem(position));
        return layout;
    }

    /**
     * A null listener is passed on to every row bound afterwards.
     */
    public void setUpdateShippingStatusListener(OrderHeaderView.ShippingStatusListener listener) {
        this.updateShippingListener = listener;
    }
}

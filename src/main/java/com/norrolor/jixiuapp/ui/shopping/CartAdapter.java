/*
 * Backs a shopping-cart list of CartModel rows and tracks which rows are ticked. getView builds
 * each row as a CartItemView, gives it the item listener and restores its checkbox from a
 * SparseBooleanArray keyed by position. The adapter itself listens to every row's checkbox and
 * finds the row from the tag that CartItemView.update sets. The count, price and selection queries
 * walk positions 0 to getCount() - 1 against that same array, and each checkbox click is passed on
 * to the registered CheckedChangeListener.
 */
package com.norrolor.jixiuapp.ui.shopping;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class CartAdapter extends ArrayAdapter<CartModel> implements View.OnClickListener {

    private CartItemView.CartItemListener itemListener;
    private CheckedChangeListener checkedChangeListener;
    /**
     * Keys are row positions, not cart ids; a position that was never stored reads as unchecked.
     */
    private SparseBooleanArray checkedStates;

    public CartAdapter(Context context, ArrayList<CartModel> data, CartItemView.CartItemListener cartItemListener) {
        super(context, 0, data);
        checkedStates = new SparseBooleanArray(data.size());
        itemListener = cartItemListener;
    }

    public void setOnCheckedListener(CheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * Removes only the first item with that CartDetailId; no match leaves the list unchanged.
     */
    public void removeCartItem(int cartDetailId) {
        for (int i = 0; i < getCount(); i++) {
            CartModel item = getItem(i);
            if (item.CartDetailId == cartDetailId) {
                remove(item);
                break;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The click listener is set only when a row is created, because one adapter serves every
        // row and the tag tells the rows apart.
        if (convertView == null) {
            convertView = new CartItemView(getContext());
            ((CartItemView) convertView).viewHolder.checkbox.setOnClickListener(this);
        }

        ((CartItemView) convertView).update(getItem(position), position);
        ((CartItemView) convertView).setListener(itemListener);
        ((CartItemView) convertView).viewHolder.checkbox.setChecked(isChecked(position));

        return convertView;
    }

    public boolean isChecked(int position) {
        return checkedStates.get(position, false);
    }

    public void setChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
    }

    public void toggle(int position) {
        setChecked(position, !isChecked(position));
    }

    public void setAllStatus(boolean allStatus) {
        for (int i = 0; i < getCount(); i++) {
            setChecked(i, allStatus);
        }
        // Redraws the rows so their checkboxes pick up the new states through getView.
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            if (checkedStates.get(i)) {
                count++;
            }
        }
        return count;
    }

    StringBuilder priceBuilder = new StringBuilder();

    /**
     * Adds up the first price entry times the quantity for each checked row, then puts the
     * Currency string in front; for example, checked rows at 10 x 2 and 5 x 1 give the currency
     * string followed by 25.
     */
    public String getCheckedPrice() {
        int price = 0;
        for (int i = 0; i < getCount(); i++) {
            if (checkedStates.get(i)) {
                price += getItem(i).ProductModel.getPriceList().get(0).getPrice()
                        * getItem(i).getQuantity();
            }
        }
        // The builder is a field shared by every call, so it is emptied before each result.
        priceBuilder.setLength(0);
        priceBuilder.append(getContext().getString(R.string.Currency));
        priceBuilder.append(String.valueOf(price));
        return priceBuilder.toString();
    }

    public ArrayList<CartModel> getSelected() {
        ArrayList<CartModel> items = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (checkedStates.get(i)) {
                items.add(getItem(i));
            }
        }
        return items;
    }

    @Override
    public void onClick(View v) {
        // A CompoundButton toggles before its click listener runs, so isChecked() here already
        // gives the new state.
        CompoundButton box = ((CompoundButton) v);
        // the checkbox tag holds the row position set in CartItemView.update
        int position = (int) v.getTag();
        checkedStates.put(position, box.isChecked());
        if (checkedChangeListener != null) {
            checkedChangeListener.onChange();
        }
    }


    public interface CheckedChangeListener {
        void onChange();
    }
}

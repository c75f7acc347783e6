/*
 * Shows a price summary strip that keeps a running item count and total in two fields and writes
 * them into its text views. Every setter except setPrice adds to the current values instead of
 * replacing them. clear zeroes both fields without touching the displayed text. A caller that
 * recomputes a total from scratch therefore calls clear first, then the adding setters; otherwise
 * the old sum carries over.
 */
package com.norrolor.jixiuapp.ui.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class TotalPriceView extends LinearLayout {
    private int itemCount=0;
    private double total=0;
    private TextView itemCountView;
    private TextView priceView;
    private TextView totalView;

    public TotalPriceView(Context context) {
        super(context);
        initViews();
    }

    public TotalPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public TotalPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();

    }

    private void initViews() {
        inflate(getContext(), R.layout.view_total_price, this);
        itemCountView = findViewById(R.id.txt_total_item);
        priceView = findViewById(R.id.txt_total_price);
        totalView = findViewById(R.id.txt_total);
    }

    public void setTotalPrice(double price, int resId) {
        // %.2f uses the default locale, so a total of 12.5 shows as "12.50" or "12,50".
        total += price;
        priceView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
        priceView.setText(String.format("%.2f", total));
    }

    public void setIcon(int resId) {
        priceView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
    }

    public void setTotalPrice(double price) {
        total += price;
        // Unlike the other overload, this prints the raw double: 12.5 shows as "12.5", and 0.1
        // plus 0.2 as "0.30000000000000004".
        priceView.setText(String.valueOf(total));
    }

    public void setPrice(double price, int quantity) {
        itemCount = quantity;
        // This replaces both values. %.0f rounds half up, so price 2.5 with quantity 3 gives 7.5,
        // shown as "8".
        total = price*quantity;
        priceView.setText(String.format("%.0f", total));
        itemCountView.setText(String.format(getContext().getString(R.string.Order_Total_Item), String.valueOf(itemCount)));
    }

    public void setAddUpPrice(double price, int quantity) {
        // Adds to both running values and shows whole numbers. Starting from 8 with price 2 and
        // quantity 2, the total becomes 12.
        total += price*quantity;
        itemCount += quantity;
        priceView.setText(String.format("%.0f", total));
        itemCountView.setText(String.format(getContext().getString(R.string.Order_Total_Item), String.valueOf(itemCount)));
    }

    /**
     * This set money not coins.
     */
    public void setRealMoneyPrice(double price, int quantity) {
        itemCount += quantity;
        total += price*quantity;
        priceView.setText(String.format("%.2f", total));
        itemCountView.setText(String.format(getContext().getString(R.string.Order_Total_Item), String.valueOf(itemCount)));
    }

    public void setItemQuantity(int quantity) {
        // Adds to the count rather than replacing it; the price is left unchanged.
        itemCount += quantity;

        itemCountView.setText(String.format(getContext().getString(R.string.Order_Total_Item), String.valueOf(itemCount)));
    }

    public void addOneItemQuantity() {
        itemCount++;
        itemCountView.setText(String.format(getContext().getString(R.string.Order_Total_Item), String.valueOf(itemCount)));
    }

    public void setSingleOrder() {
        itemCountView.setVisibility(View.GONE);
        // Zero width with weight 1 lets the total label take the space the hidden count leaves.
        totalView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        totalView.setGravity(Gravity.LEFT);
    }

    public void clear(){
        // The text views keep their last text until the next setter writes them.
        itemCount = 0;
        total = 0;
    }


}

/*
 * Shows the cart's totals split by price type, with one TotalPriceView each for real money, gold
 * coin, diamond, guild point and points. Every constructor inflates
 * view_shopping_cart_total_footer and sets the five icons. updateTotalPrice first clears and hides
 * all five, then adds each item to the total for its first price type and shows that total, so
 * only types found in the list stay visible. The static versions let other screens drive their own
 * five views the same way.
 */
package com.norrolor.jixiuapp.ui.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norrolor.jixiuapp.basemodule.productmodel.PriceList;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

public final class TotalFooterView extends LinearLayout {

    private TotalPriceView diamondTotal;
    private TotalPriceView goldTotal;
    private TotalPriceView pointsTotal;
    private TotalPriceView guildPointTotal;
    private TotalPriceView moneyTotal;

    public TotalFooterView(Context context) {
        super(context);
        initViews();
    }

    public TotalFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TotalFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shared by all three constructors so the child views exist however the view is created.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_shopping_cart_total_footer, this);
        goldTotal = findViewById(R.id.gold_total);
        diamondTotal = findViewById(R.id.diamond_total);
        guildPointTotal = findViewById(R.id.guild_point_total);
        moneyTotal = findViewById(R.id.money_total);
        pointsTotal = findViewById(R.id.points_total);

        setIcons(moneyTotal, goldTotal, diamondTotal, guildPointTotal, pointsTotal);
    }

    /**
     * Gives each of the five totals the icon of its price type; screens whose layouts hold the
     * five totals themselves call this and the static updateTotalPrice below.
     */
    public static void setIcons(TotalPriceView moneyTotal, TotalPriceView goldTotal, TotalPriceView diamondTotal,
                                TotalPriceView guildPointTotal, TotalPriceView pointsTotal) {
        moneyTotal.setIcon(R.drawable.coin_icon);
        goldTotal.setIcon(R.drawable.g_coin_icon2);
        diamondTotal.setIcon(R.drawable.diamond_icon);
        guildPointTotal.setIcon(R.drawable.grouppoint_icon);
        pointsTotal.setIcon(R.drawable.point_icon);
    }

    /**
     * Fills this footer's own five totals.
     */
    public void updateTotalPrice(ArrayList<CartModel> itemList) {
        updateTotalPrice(itemList, moneyTotal, goldTotal, diamondTotal, guildPointTotal, pointsTotal);
    }

    public static void updateTotalPrice(List<CartModel> itemList, TotalPriceView moneyTotal, TotalPriceView goldTotal,
                                        TotalPriceView diamondTotal, TotalPriceView guildPointTotal,
                                        TotalPriceView pointsTotal) {
        // Clearing and hiding come first so totals from an earlier call don't carry over; an empty
        // list leaves all five hidden.
        moneyTotal.clear();
        goldTotal.clear();
        diamondTotal.clear();
        guildPointTotal.clear();
        pointsTotal.clear();

        moneyTotal.setVisibility(GONE);
        goldTotal.setVisibility(GONE);
        diamondTotal.setVisibility(GONE);
        guildPointTotal.setVisibility(GONE);
        pointsTotal.setVisibility(GONE);

        for (CartModel cartModel : itemList) {
            Product productModel = cartModel.getProductModel();
            // Uses the row price from CartModelHelper, so a seat item adds its seat's price.
            double price = CartModelHelper.getPrice(cartModel);

            // Only the first price entry decides the type; the price is the one CartModelHelper
            // gives the row. An item whose type matches none of the five adds to no total.
            if (PriceList.PriceItemType.convert(productModel.PriceList.get(0).PriceType) == PriceList.PriceItemType.REAL_MONEY) {
                addPrice(moneyTotal, price, cartModel.getQuantity());
            } else if (PriceList.PriceItemType.convert(productModel.PriceList.get(0).PriceType) == PriceList.PriceItemType.GOLD_COIN) {
                addPrice(goldTotal, price, cartModel.getQuantity());
            } else if (PriceList.PriceItemType.convert(productModel.PriceList.get(0).PriceType) == PriceList.PriceItemType.DIAMOND) {
                addPrice(diamondTotal, price, cartModel.getQuantity());
            } else if (PriceList.PriceItemType.convert(productModel.PriceList.get(0).PriceType) == PriceList.PriceItemType.GUILD_POINT) {
                addPrice(guildPointTotal, price, cartModel.getQuantity());
            } else if (PriceList.PriceItemType.convert(productModel.PriceList.get(0).PriceType) == PriceList.PriceItemType.POINTS) {
                addPrice(pointsTotal, price, cartModel.getQuantity());
            }
        }
    }

    /**
     * Makes the total visible and passes it the unit price and quantity through setAddUpPrice, so
     * a total appears only once an item reaches it.
     */
    private static void addPrice(TotalPriceView totalPriceView, double price, int quantity) {
        totalPriceView.setVisibility(VISIBLE);
        totalPriceView.setAddUpPrice(price, quantity);
    }


}

/*
 * Wraps an order model with one optional model per payment provider, plus gold-coin and diamond
 * totals, and reads all of it from JSON through parse or toList.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.norrolor.jixiuapp.basemodule.shopmodel.OrderModel;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.List;

public class RedemptionOrder {
    private OrderModel OrderModel;
    /**
     * Gson reads and writes these public provider fields like the private ones, so only providers
     * present in the JSON end up non-null.
     */
    public PaypalOrderModel PaypalOrderModel;
    public AlipayOrderModel AlipayOrderModel;
    public WeChatOrderModel WeChatOrderModel;

    public static RedemptionOrder parse (String json) {
        return new Gson().fromJson(json, RedemptionOrder.class);
    }

    public static List<RedemptionOrder> toList (String json) {
        Gson gson = new Gson();
        // The TypeToken keeps List<RedemptionOrder> at runtime, so each element is built as a
        // RedemptionOrder.
        return gson.fromJson(json, new TypeToken<List<RedemptionOrder>>(){}.getType());
    }

    public OrderModel getOrderModel() {
        return OrderModel;
    }

    public void setOrderModel(OrderModel orderModel) {
        OrderModel = orderModel;
    }


    /**
     * Stays zero when the JSON omits it.
     */
    private int TotalGoldCoin;

    public int getTotalGoldCoin() {
        return TotalGoldCoin;
    }

    public void setTotalGoldCoin(int totalGoldCoin) {
        TotalGoldCoin = totalGoldCoin;
    }

    private int TotalDiamond;

    public int getTotalDiamond() {
        return TotalDiamond;
    }

    public void setTotalDiamond(int totalDiamond) {
        TotalDiamond = totalDiamond;
    }

    /**
     * =========================
     * Braintree
     * =========================
     */
    public BraintreeOrderModel BraintreeOrderModel;

    public BraintreeOrderModel getBraintreeOrderModel() {
        return BraintreeOrderModel;
    }

    public void setBraintreeOrderModel(BraintreeOrderModel braintreeOrderModel) {
        BraintreeOrderModel = braintreeOrderModel;
    }
}

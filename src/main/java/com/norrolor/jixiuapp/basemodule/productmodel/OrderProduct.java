/*
 * Holds a refund id, an order-product id and a quantity, and converts them to and from JSON with
 * Gson. Gson writes the private fields directly, so the setters serve only callers.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class OrderProduct {
    private int OrderRefundId;
    private int OrderProductId;
    private int Quantity;

    public int getOrderRefundId() {
        return OrderRefundId;
    }

    public void setOrderRefundId(int orderRefundId) {
        OrderRefundId = orderRefundId;
    }

    public int getOrderProductId() {
        return OrderProductId;
    }

    public void setOrderProductId(int orderProductId) {
        OrderProductId = orderProductId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public static OrderProduct deserialize(final String json) {
        return new Gson().fromJson(json, OrderProduct.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * The anonymous TypeToken subclass keeps ArrayList<OrderProduct> at runtime, so each element
     * is built as an OrderProduct; a null or empty string gives null.
     */
    public static ArrayList<OrderProduct> deserializeList(final String json) {
        return (new Gson()).fromJson(json, new TypeToken<ArrayList<OrderProduct>>() {
        }.getType());
    }
}

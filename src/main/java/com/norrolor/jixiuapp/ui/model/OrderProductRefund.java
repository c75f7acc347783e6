/*
 * Bundles a refund request for one order: the order id and type codes are plain strings, and
 * OrderProducts lists the lines being refunded with their quantities. Gson reads and writes it
 * with keys equal to the field names, and it nests each OrderProductModel as its own object inside
 * the OrderProducts array.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OrderProductRefund {

    private String OrderId;
    private String RefundServiceType;
    private String RefundReasonType;
    /**
     * Amount is kept as text, so no number formatting or rounding happens here and it is written
     * out exactly as set.
     */
    private String Amount;
    private String Description;
    private String Remark;
    /**
     * Starts empty, so a new request or JSON without this key gives an empty list; an explicit
     * null in the JSON, or a setter call with null, replaces it with null.
     */
    private ArrayList<OrderProductModel> OrderProducts = new ArrayList<>();

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getRefundServiceType() {
        return RefundServiceType;
    }

    public void setRefundServiceType(String refundServiceType) {
        RefundServiceType = refundServiceType;
    }

    public String getRefundReasonType() {
        return RefundReasonType;
    }

    public void setRefundReasonType(String refundReasonType) {
        RefundReasonType = refundReasonType;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public ArrayList<OrderProductModel> getOrderProducts() {
        return OrderProducts;
    }

    /**
     * Replaces the list reference itself, so later changes to the caller's list show up in this
     * object.
     */
    public void setOrderProducts(ArrayList<OrderProductModel> orderProducts) {
        this.OrderProducts = orderProducts;
    }

    public static OrderProductRefund deserialize(String json){
        return new Gson().fromJson(json, OrderProductRefund.class);
    }

    public static List<OrderProductRefund> deserializeList(String json){
        return new Gson().fromJson(json, new TypeToken<ArrayList<OrderProductRefund>>(){}.getType());
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}

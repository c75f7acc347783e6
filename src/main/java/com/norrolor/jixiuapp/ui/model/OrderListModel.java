/*
 * Pairs an order id with its product and redemption records, and converts itself to and from JSON
 * with Gson.
 */
package com.norrolor.jixiuapp.ui.model;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.productmodel.Redemption;
import com.google.gson.Gson;

public class OrderListModel {
    public String OrderId;
    public Product product;
    public Redemption redemption;

    public OrderListModel(String orderId, Product product, Redemption redemption) {
        OrderId = orderId;
        this.product = product;
        this.redemption = redemption;
    }

    /**
     * Leaves product null, so callers of getProduct must handle orders built with only a
     * redemption.
     */
    public OrderListModel(String orderId, Redemption redemption) {
        OrderId = orderId;
        this.redemption = redemption;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Redemption getRedemption() {
        return redemption;
    }

    public void setRedemption(Redemption redemption) {
        this.redemption = redemption;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static OrderListModel deserialize(String json){
        return new Gson().fromJson(json, OrderListModel.class);
    }

    public String status;
    /**
     * Builds the label from redemption on every call instead of reading the status field, which
     * only setStatus and Gson fill. redemption must be non-null here.
     */
    public String getStatus() {
            return redemption.getDisplayOrderStatusName();
    }
    public void setStatus(String status) {
        this.status = status;
    }

}

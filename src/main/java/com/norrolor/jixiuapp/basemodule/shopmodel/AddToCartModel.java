/*
 * Request data for adding one item to a cart: product, price option, quantity, remark, event seat
 * and group, kept in public fields with plain accessors. toJson and deserialize use a new default
 * Gson on each call rather than the shared GsonProvider instance. The class is marked deprecated.
 */
package com.norrolor.jixiuapp.basemodule.shopmodel;

import com.google.gson.Gson;

/**
 * Add to cart
 */
@Deprecated
public class AddToCartModel {
    /**
     * Product Id
     */
    public int ProductId;
    /**
     * ProductPriceId
     */
    public int ProductPriceId;
    /**
     * Quantity of product
     */
    public int Quantity;
    /**
     * Remark
     */
    public String Remark;
    /**
     * Event Seat Id
     */
    public int EventSeatId;

    /**
     * GroupId
     * */
    public int GroupId;

    /**
     * Default Gson maps JSON keys to field names exactly, so the capitalized names such as
     * ProductId are the expected keys.
     */
    public static AddToCartModel deserialize(final String json) {
        return new Gson().fromJson(json, AddToCartModel.class);
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public int getProductPriceId() {
        return ProductPriceId;
    }

    public void setProductPriceId(int productPriceId) {
        ProductPriceId = productPriceId;
    }

    /**
     * Int fields left unset are written as 0, while a null Remark is left out, since default Gson
     * skips null fields.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public int getEventSeatId() {
        return EventSeatId;
    }

    public void setEventSeatId(int eventSeatId) {
        EventSeatId = eventSeatId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }
}

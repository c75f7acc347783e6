/*
 * One cart line read from JSON: cart detail id, quantity, remark, product, event seat and a
 * version key, plus two boolean flags, isSelected and hasUpdated. Every field is public and
 * non-transient, so the flags go out through toJson and are read back by deserialize like the
 * other data. JSON handling uses a new default Gson, for a single item or for a list through a
 * TypeToken.
 */
package com.norrolor.jixiuapp.basemodule.shopmodel;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CartModel {
    public int CartDetailId;
    public int Quantity;
    public String Remark;
    public Product ProductModel;
    /**
     * Both setIsSelected and setSelected write this field, so either can be used with the same
     * effect.
     */
    public boolean isSelected;
    public boolean hasUpdated;

    public String VersionKey;

    /**
     * Event Seat Model
     */
    public EventSeatModel EventSeatModel;

    public static CartModel deserialize(final String json){
        return new Gson().fromJson(json, CartModel.class);
    }

    /**
     * The TypeToken keeps the CartModel element type for Gson; an empty input string gives null
     * rather than an empty list.
     */
    public static ArrayList<CartModel> deserializeList(final String json){
        return new Gson().fromJson(json, new TypeToken<ArrayList<CartModel>>(){}.getType());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getVersionKey() {
        return VersionKey;
    }

    public void setVersionKey(String versionKey) {
        VersionKey = versionKey;
    }

    public int getCartDetailId() {
        return CartDetailId;
    }

    public void setCartDetailId(int cartDetailId) {
        CartDetailId = cartDetailId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public Product getProductModel() {
        return ProductModel;
    }

    public void setProductModel(Product productModel) {
        ProductModel = productModel;
    }

    public boolean isHasUpdated() {
        return hasUpdated;
    }

    public void setHasUpdated(boolean hasUpdated) {
        this.hasUpdated = hasUpdated;
    }

    /**
     * Nested Product and EventSeatModel objects are written by the same reflective Gson pass, so
     * their public fields appear inside this JSON.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public EventSeatModel getEventSeatModel() {
        return EventSeatModel;
    }

    public void setEventSeatModel(EventSeatModel eventSeatModel) {
        EventSeatModel = eventSeatModel;
    }

    /**
     * Same effect as setIsSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

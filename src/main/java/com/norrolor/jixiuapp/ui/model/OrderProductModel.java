/*
 * Holds one order line's product id and quantity and converts it to and from JSON with Gson. With
 * no SerializedName annotations, Gson uses the field names themselves, so the JSON keys are
 * OrderProductId and Quantity.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OrderProductModel {
    private int OrderProductId;
    private int Quantity;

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

    public static OrderProductModel deserialize(String json){
        return new Gson().fromJson(json, OrderProductModel.class);
    }

    public static List<OrderProductModel> deserializeList(String json){
        // The anonymous TypeToken keeps the ArrayList element type at runtime, so each entry
        // becomes an OrderProductModel rather than a generic map.
        return new Gson().fromJson(json, new TypeToken<ArrayList<OrderProductModel>>(){}.getType());
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

}

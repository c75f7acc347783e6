/*
 * Plain Gson model for one buyer entry, with getters, setters and JSON helpers. toString returns
 * the object's JSON rather than a readable label.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Buyer {
    /**
     * Gson maps JSON keys to these field names exactly as spelled, so the capitalized names, such
     * as AppUserId, must match the incoming keys.
     */
    private String AppUserId;
    private String Name;
    private String OrderDate;
    private String ProfilePicture;
    private int Quantity;
    private String GroupName;

    public String getAppUserId() {
        return AppUserId;
    }

    public void setAppUserId(String appUserId) {
        AppUserId = appUserId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getProfilePicture() {
        return ProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        ProfilePicture = profilePicture;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static Buyer deserialize(String json){
        return new Gson().fromJson(json, Buyer.class);
    }

    public static ArrayList<Buyer> deserializeList(String json){
        // The anonymous TypeToken subclass keeps the ArrayList<Buyer> element type at runtime.
        // Passing ArrayList.class instead would leave the elements as generic maps rather than
        // Buyer objects.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Buyer>>(){}.getType());
    }
}

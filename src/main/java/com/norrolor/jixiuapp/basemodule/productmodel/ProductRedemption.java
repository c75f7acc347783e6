/*
 * Carries a list of user purchase entries with a total sold quantity, parsed from JSON through
 * asObject and asList, which work like the other models' deserialize methods under different
 * names.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ProductRedemption {
    /**
     * No initializer, so this stays null when the JSON lacks the key; getUserPurchasedList returns
     * it as is.
     */
    private ArrayList<com.norrolor.jixiuapp.basemodule.productmodel.UserPurchasedList> UserPurchasedList;

    public ArrayList<com.norrolor.jixiuapp.basemodule.productmodel.UserPurchasedList> getUserPurchasedList() {
        return UserPurchasedList;
    }

    public void setUserPurchasedList(ArrayList<com.norrolor.jixiuapp.basemodule.productmodel.UserPurchasedList> userPurchasedList) {
        UserPurchasedList = userPurchasedList;
    }

    public int getTotalSoldQuantity() {
        return TotalSoldQuantity;
    }

    public void setTotalSoldQuantity(int totalSoldQuantity) {
        TotalSoldQuantity = totalSoldQuantity;
    }

    /**
     * Stays 0 when the key is absent from the JSON.
     */
    private int TotalSoldQuantity;

    public static ProductRedemption asObject(final String json) {
        return (new Gson()).fromJson(json, ProductRedemption.class);
    }

    public static ArrayList<ProductRedemption> asList(final String json) {
        return (new Gson()).fromJson(json, new TypeToken<ArrayList<ProductRedemption>>() {
        }.getType());
    }

}

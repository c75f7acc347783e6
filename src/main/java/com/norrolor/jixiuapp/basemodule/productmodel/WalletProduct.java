package com.norrolor.jixiuapp.basemodule.productmodel;

import com.google.gson.b.a_2;
import com.google.gson.e;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WalletProduct {
    public String WalletSummaryId;
    public String AppUserId;
    public int Quantity;
    public Product ProductModel;
    public String CreatedDate;
    public String CreatedUser;
    public String UpdatedDate;
    public String UpdatedUser;

    public static WalletProduct deserialize(String body) {
        e gson = new e();
        return gson.fromJson(body, WalletProduct.class);
    }

    /**
     * The method name is spelled deserilizeList; renaming it breaks every caller.
     */
    public static ArrayList<WalletProduct> deserilizeList(String body) {
        e gson = new e();
        // The {} keeps ArrayList<WalletProduct> as a runtime type argument through an anonymous
        // subclass.
        Type listType = new a_2<ArrayList<WalletProduct>>(){}.getType();
        return gson.fromJson(body, listType);
    }

    @Override
    public String toString() {
        e gson = new e();
        return gson.toJson(this);
    }
}

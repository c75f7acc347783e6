/*
 * One wallet entry linking a user id, a quantity and a product, with audit fields; Gson reads and
 * writes it by its public field names.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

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
        return new Gson().fromJson(body, WalletProduct.class);
    }

    /**
     * Reads a JSON array into a list of entries, with the TypeToken keeping the element type at
     * runtime.
     */
    public static ArrayList<WalletProduct> deserilizeList(String body) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<WalletProduct>>(){}.getType();
        return gson.fromJson(body, listType);
    }

    @Override
    public String toString() {
        // Returns JSON rather than a short label, so logging an entry prints every non-null field,
        // including the nested product.
        return new Gson().toJson(this);
    }
}

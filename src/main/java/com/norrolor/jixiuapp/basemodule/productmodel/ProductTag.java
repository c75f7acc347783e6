/*
 * Links a tag id and name to a product id, and converts single tags or lists of tags to and from
 * JSON with Gson, keyed by the public field names.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ProductTag {

    public int TagId;
    public int ProductId;
    public String Name;


    public static ProductTag deserialize(final String json) {

        return new Gson().fromJson(json, ProductTag.class);

    }

    public String toJson() {

        return new Gson().toJson(this);

    }

    public static ArrayList<ProductTag> deserializeList(final String json) {

        return (new Gson()).fromJson(json, new TypeToken<ArrayList<ProductTag>>() {
        }.getType());
    }
}

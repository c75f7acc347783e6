/*
 * Wraps a single Result string and converts it to and from JSON, singly or as a list, through a
 * new Gson per call.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class FeedDesc {
    public String Result;


    public static FeedDesc deserialize(final String json) {
        return new Gson().fromJson(json, FeedDesc.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * The anonymous TypeToken keeps the list's element type.
     */
    public static ArrayList<FeedDesc> deserializeList(final String json) {
        return (new Gson()).fromJson(json, new TypeToken<ArrayList<FeedDesc>>() {
        }.getType());
    }


}

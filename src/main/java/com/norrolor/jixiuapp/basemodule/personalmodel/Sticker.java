/*
 * Holds a sticker's id and image URLs and converts them to and from JSON with Gson, using the
 * field names as keys.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import com.google.gson.Gson;

public class Sticker {

    public String StickerId;
    public String ImageUrl;
    public String ThumbnailUrl;


    public static Sticker deserialize(final String json) {
        return new Gson().fromJson(json, Sticker.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}

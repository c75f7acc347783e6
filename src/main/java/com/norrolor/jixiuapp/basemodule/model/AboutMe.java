/*
 * Plain data holder for a profile page's text, images and tags; deserialize builds one from JSON
 * with Gson and toJson writes it back. Gson matches JSON keys to the public field names exactly,
 * so renaming a field changes the wire format.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.norrolor.jixiuapp.basemodule.util2.JsonModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AboutMe extends JsonModel {
    public String CoverImageUrl;
    public String Description;
    public String ProfilePhotoUrl;
    public String Resume;
    public String ShortLink;
    public String LastUpdateDate;
    public String Name;

    /**
     * Starts as an empty list so a parsed object whose JSON has no AboutMeTags key still yields a
     * non-null list; an explicit null in the JSON can still replace it.
     */
    public ArrayList<AboutMeTag> AboutMeTags = new ArrayList<AboutMeTag>();

    public static AboutMe deserialize(String jsonString) {
        return new Gson().fromJson(jsonString, AboutMe.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}

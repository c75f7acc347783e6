/*
 * Gson-mapped tag record carrying an id, a name and an AppId, with getters and setters plus JSON
 * conversion for one tag or for a JSON array of tags.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AboutMeTag {
    public int TagId;
    public String Name;
    public String AppId;

    public int getTagId() {
        return TagId;
    }

    public void setTagId(int tagId) {
        TagId = tagId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public static AboutMeTag deserialize(String jsonString) {
        return new Gson().fromJson(jsonString, AboutMeTag.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * The anonymous TypeToken subclass keeps the element type past erasure, so Gson builds real
     * AboutMeTag objects instead of generic maps. Input "[]" gives an empty list.
     */
    public static ArrayList<AboutMeTag> deserializeList(String jsonString){
        Gson gson = new Gson();
        return  gson.fromJson(jsonString, new TypeToken<ArrayList<AboutMeTag>>(){}.getType());
    }
}

/*
 * One social link of a user, holding owner id, URL, name, numeric SocialType and creation date. It
 * is stored inside AppUser and AppUserRealLifeInfo lists and converted to and from JSON with Gson,
 * singly or as a list. The fields are private, but Gson maps them by their exact names.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AppUserSocialList {
    private String AppUserId;

    private String Url;

    private String Name;

    private int SocialType;

    private String CreatedDate;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAppUserId() {
        return AppUserId;
    }

    public void setAppUserId(String AppUserId) {
        this.AppUserId = AppUserId;
    }

    public int getSocialType() {
        return SocialType;
    }

    public void setSocialType(int socialType) {
        SocialType = socialType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }


    /**
     * Writes JSON, so the string form round-trips through toObject.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static AppUserSocialList toObject(String json){
        return new Gson().fromJson(json, AppUserSocialList.class);
    }

    /**
     * The TypeToken keeps the element type through erasure; input "[]" gives an empty list.
     */
    public static ArrayList<AppUserSocialList> toList(String json){
        return new Gson().fromJson(json, new TypeToken<ArrayList<AppUserSocialList>>(){}.getType());
    }
}

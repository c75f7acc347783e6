/*
 * Carries display extras for a post, such as a background colour and a status tag, read from JSON
 * by Gson under the exact field names. Three public fields have setters, while three private ones
 * can be filled only by Gson and are read back through getters.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PostInfo {

    public String BackgroundColor;
    public String StatusTagName;
    public String StatusTagColor;

    /**
     * No setters exist for these three, so outside Gson they stay null.
     */
    private String MapMarkerImage;
    /**
     * Kept as a String rather than a boolean, so callers get whatever text the server sent.
     */
    private String IsForcedShare;
    private String BadgeImage;

    public String getMapMarkerImage() {
        return MapMarkerImage;
    }

    public String getIsForcedShare() {
        return IsForcedShare;
    }

    public String getBadgeImage() {
        return BadgeImage;
    }

    public static PostInfo deserialize(String json) {
        return new Gson().fromJson(json, PostInfo.class);
    }

    public static ArrayList<PostInfo> deserilizeList(String json) {
        /* Deserilize a list */
        Gson gson = new Gson();

        // The TypeToken keeps the ArrayList<PostInfo> element type, so Gson builds PostInfo
        // objects rather than generic maps.
        Type type = new TypeToken<ArrayList<PostInfo>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

    // -- getter and setter
    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public String getStatusTagName() {
        return StatusTagName;
    }

    public void setStatusTagName(String statusTagName) {
        StatusTagName = statusTagName;
    }

    public String getStatusTagColor() {
        return StatusTagColor;
    }

    public void setStatusTagColor(String statusTagColor) {
        StatusTagColor = statusTagColor;
    }
}

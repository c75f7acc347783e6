/*
 * Display settings attached to a Menu: text and background colour strings, an active icon and
 * colour, and a URL. It is round-tripped through Gson.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MenuInfo {
    /**
     * The colour strings are kept as given; nothing here parses them.
     */
    public String TextColor;

    public String BackgroundColor;

    public String ActiveIcon;
    public String ActiveTextColor;
    public String CreateCampaignUrl;

    public static MenuInfo deserialize(String content) {
        return new Gson().fromJson(content, MenuInfo.class);
    }

    public static ArrayList<MenuInfo> deserilizeList(String content) {
        Gson gson = new Gson();
        // The TypeToken keeps MenuInfo as the element type through erasure.
        Type type = new TypeToken<ArrayList<MenuInfo>>() {
        }.getType();
        return gson.fromJson(content, type);
    }

    @Override
    public String toString() {
        // Returns the JSON form, so logging a menu shows these settings inline.
        return new Gson().toJson(this);
    }

    public String getActiveIcon() {
        return ActiveIcon;
    }

    public void setActiveIcon(String activeIcon) {
        ActiveIcon = activeIcon;
    }

    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return TextColor;
    }

    public void setTextColor(String textColor) {
        TextColor = textColor;
    }

    public String getActiveTextColor() {
        return ActiveTextColor;
    }

    public void setActiveTextColor(String activeTextColor) {
        ActiveTextColor = activeTextColor;
    }

    public String getCreateCampaignUrl() {
        // Only null falls back to "", so an empty string from JSON is returned as is.
        return CreateCampaignUrl == null ? "" : CreateCampaignUrl;
    }

    public void setCreateCampaignUrl(String createCampaignUrl) {
        CreateCampaignUrl = createCampaignUrl;
    }
}

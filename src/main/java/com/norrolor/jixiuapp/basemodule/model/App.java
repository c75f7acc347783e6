/*
 * Gson-mapped app description; deserialize parses it, and toString writes it back to JSON along
 * with the nested AndroidInfo and AppInfoDetailList entries.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

import java.util.ArrayList;

public class App {
    public String AppIconUrl;
    public String AppName;
    public String CurrencyType;
    public String SupportEmail;
    public AndroidInfo AndroidInfo;
    public String ContactName;
    public String ShortLink;
    public ArrayList<AppInfoDetailList> AppInfoDetailList;

    public static App deserialize(String jsonString) {
        return new Gson().fromJson(jsonString, App.class);
    }

    /**
     * Gives JSON, not a readable summary, so logging or string concatenation prints the full
     * serialized object.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

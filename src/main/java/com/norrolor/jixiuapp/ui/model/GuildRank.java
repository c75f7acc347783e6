/*
 * Gson model of one guild ranking entry. It is read singly or as a list, and toString prints it as
 * JSON.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GuildRank {

    private String GroupId;
    private String Name;
    private String Description;
    private int TotalGongXian;
    /**
     * Unlike the capitalized fields, this one's JSON key is isGroupAdmin in lower camel case,
     * because Gson uses field names as keys.
     */
    private boolean isGroupAdmin;


    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        this.GroupId = groupId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public int getTotalGongXian() {
        return TotalGongXian;
    }

    public void setTotalGongXian(int totalGongXian) {
        this.TotalGongXian = totalGongXian;
    }

    public boolean isGroupAdmin() {
        return isGroupAdmin;
    }

    public void setGroupAdmin(boolean groupAdmin) {
        isGroupAdmin = groupAdmin;
    }

    public static ArrayList<GuildRank> toList(String json) {
        // The anonymous TypeToken keeps GuildRank as the element type, so entries are not parsed
        // as plain maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<GuildRank>>() {
        }.getType());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static GuildRank deserialize(String json) {
        return new Gson().fromJson(json, GuildRank.class);
    }

}

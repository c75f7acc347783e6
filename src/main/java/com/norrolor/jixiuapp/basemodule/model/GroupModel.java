/*
 * Holds one group record with private fields that Gson reads and writes by their capitalised
 * names. Plain getters and setters return values as stored.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class GroupModel {

    private int GroupId;
    private String Name;
    /**
     * The accessors are named isGroupAdmin and setGroupAdmin, without the "Is" prefix, but Gson
     * still uses this field name as the JSON key.
     */
    private boolean IsGroupAdmin;
    private int TotalGongXian;
    private String Description;

    public String toJson(){
        // Writes all fields, private ones included, because Gson reads fields reflectively.
        return new Gson().toJson(this);
    }

    public static GroupModel deserialize(String content) {
        // Returns null for null or empty content.
        return new Gson().fromJson(content, GroupModel.class);
    }


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public boolean isGroupAdmin() {
        return IsGroupAdmin;
    }

    public void setGroupAdmin(boolean groupAdmin) {
        IsGroupAdmin = groupAdmin;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getTotalGongXian() {
        // An int, so 0 when absent.
        return TotalGongXian;
    }

    public void setTotalGongXian(int totalGongXian) {
        TotalGongXian = totalGongXian;
    }
}

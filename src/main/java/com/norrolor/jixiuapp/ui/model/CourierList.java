/*
 * Gson model for one courier option. It is parsed singly or as a list, written back with toJson,
 * and shown by toString as its DisplayName.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CourierList {
    /**
     * Field names match the JSON keys as spelled. IsPrioritised is exposed through isPrioritised
     * and setPrioritised.
     */
    private int CourierId;
    private String CourierCode;
    private String Description;
    private String DisplayName;
    private boolean IsPrioritised;

    public boolean isPrioritised() {
        return IsPrioritised;
    }

    public void setPrioritised(boolean prioritised) {
        IsPrioritised = prioritised;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCourierCode() {
        return CourierCode;
    }

    public void setCourierCode(String courierCode) {
        CourierCode = courierCode;
    }

    public int getCourierId() {
        return CourierId;
    }

    public void setCourierId(int courierId) {
        CourierId = courierId;
    }

    public static CourierList deserialize(String json) {
        return new Gson().fromJson(json, CourierList.class);
    }

    public static List<CourierList> deserializeList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<CourierList>>() {}.getType());
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        // Returns the display name rather than JSON, so any view that labels items with toString
        // shows this text. It returns null when DisplayName was absent from the JSON.
        return DisplayName;
    }
}

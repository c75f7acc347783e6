/*
 * Holds one detail row for a product, with a column id, name, item type code, display name and
 * value, behind getters and setters. It converts single rows or lists to and from JSON using a new
 * Gson per call.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ProductInfoDetailList {

    private int ColumnId;
    private String Name;
    private int ItemType;
    private String DisplayName;
    private String Value;


    public int getColumnId() {
        return ColumnId;
    }

    public void setColumnId(int columnId) {
        ColumnId = columnId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public static ProductInfoDetailList deserialize(final String json) {
        return (new Gson()).fromJson(json, ProductInfoDetailList.class);
    }

    /**
     * Passing a TypeToken subclass keeps the element type, so each list entry comes back as a
     * ProductInfoDetailList; a JSON array of zero items gives an empty list.
     */
    public static ArrayList<ProductInfoDetailList> deserializeList(final String json) {
        return (new Gson()).fromJson(json, new TypeToken<ArrayList<ProductInfoDetailList>>() {
        }.getType());
    }

    public String toJson() {
        return (new Gson()).toJson(this);
    }
}

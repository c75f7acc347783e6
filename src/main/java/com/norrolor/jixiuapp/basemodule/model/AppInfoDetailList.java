/*
 * One named entry in a list of details, with ColumnId, Name, Value, DefaultValue, DisplayName and
 * a numeric ItemType. These arrive as elements of App.AppInfoDetailList or AppUser's
 * AppUserInfoDetailList.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class AppInfoDetailList {

    public String ColumnId;
    public String Name;
    public String Value;
    /**
     * ItemType and DisplayName have no accessors; callers reach them as public fields or through
     * Gson only.
     */
    public int ItemType;
    public String DefaultValue;
    public String DisplayName;

    public String getColumnId() {
        return ColumnId;
    }

    public void setColumnId(String columnId) {
        this.ColumnId = columnId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.DefaultValue = defaultValue;
    }

}

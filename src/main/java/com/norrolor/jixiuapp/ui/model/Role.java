/*
 * Describes a role with an id, a name and a CanDelete flag, which Gson reads from and writes to
 * JSON under keys identical to the field names.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Role {
    private int RoleId;
    private String Name;
    private boolean CanDelete;

    public int getRoleId() {
        return RoleId;
    }

    public void setRoleId(int roleId) {
        RoleId = roleId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isCanDelete() {
        return CanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        CanDelete = canDelete;
    }

    /**
     * Gson returns null for a null or empty input string, so callers must check the result before
     * iterating.
     */
    public static ArrayList<Role> toList(String json){
        return new Gson().fromJson(json, new TypeToken<ArrayList<Role>>(){}.getType());
    }

    public static Role fromJson(String json){
        return new Gson().fromJson(json, Role.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}

/*
 * Holds one member entry of the kind Guild.UserList contains, read from and written to JSON by
 * Gson. It has GuildMember's fields plus a Name and a list of LevelModel entries.
 */
package com.norrolor.jixiuapp.basemodule.guildmodel;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.LevelModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class  UserList {
    public String CreatedDate;
    public int GroupId;
    public boolean IsAdmin;
    public boolean IsApprove;
    /**
     * The JSON key is LevelModel, the field name, and it holds a list.
     */
    public ArrayList<LevelModel> LevelModel;
    public String Name;
    public ArrayList<GuildRole> RoleList;
    public String UpdatedDate;
    public AppUser UserModel;

    public UserList() {
    }

    public static UserList deserialize(String json) {
        return (new Gson()).fromJson(json, UserList.class);
    }

    public static ArrayList<UserList> deserilizeList(String json) {
        // Gson returns null for null input, and the TypeToken subclass makes the list elements
        // UserList objects.
        return (new Gson()).fromJson(json, (new TypeToken<ArrayList<UserList>>() {

        }).getType());
    }

    @Override
    public String toString() {
        return (new Gson()).toJson(this);
    }
}

/*
 * Holds one guild membership entry that Gson reads from and writes to JSON, with the field names
 * used as the JSON keys. deserialise builds a single entry and deserialiseList builds a list.
 */
package com.norrolor.jixiuapp.basemodule.guildmodel;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GuildMember {
    public String CreatedDate;
    public int GroupId;
    public boolean IsAdmin;
    public boolean IsApprove;
    public ArrayList<GuildRole> RoleList;
    public String UpdatedDate;
    public AppUser UserModel;

    public GuildMember() {

    }

    @Override
    public String toString() {
        return (new Gson()).toJson(this);
    }

    public static GuildMember deserialise(String json) {
        return (new Gson()).fromJson(json, GuildMember.class);
    }

    public static ArrayList<GuildMember> deserialiseList(String json) {
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // GuildMember objects.
        return (new Gson()).fromJson(json, (new TypeToken<ArrayList<GuildMember>>() {

        }).getType());
    }
}

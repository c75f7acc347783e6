package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Spelled deserialise here rather than deserialize, so callers must use this name. toString yields
 * the JSON form.
 */
public class GuildFollowerStats {

    public int TotalFollowing;
    public boolean IsFollowing;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static GuildFollowerStats deserialise(String guildCommentStatistic) {
        return new Gson().fromJson(guildCommentStatistic, GuildFollowerStats.class);
    }

    /**
     * Null for null or empty input. Elements are typed through the TypeToken.
     */
    public static ArrayList<GuildFollowerStats> deserialiseList(String guildCommentStatistics) {
        return new Gson().fromJson(guildCommentStatistics, new TypeToken<ArrayList<GuildFollowerStats>>() {
        }.getType());
    }
}

/*
 * Holds the profile a game shows for a player, along with the player's best session, read from
 * JSON with Gson.
 */
package com.norrolor.jixiuapp.basemodule.gamemodel;

import android.text.TextUtils;

import com.google.gson.Gson;

public class GameProfile {

    public String Name;
    public String NickName;
    public String PhoneNumber;
    public String ImageUrl;
    public String ThumbnailUrl;

    /**
     * Has no setter, so only Gson's reflection fills it.
     */
    private Game BestGameSession;

    /**
     * Prefers NickName, then Name, then defaultName, and treats null and empty alike; with
     * NickName empty and Name "Li", it returns "Li".
     */
    public String getName(String defaultName) {
        String result = defaultName;
        if (!TextUtils.isEmpty(NickName)) result = NickName;
        else if (!TextUtils.isEmpty(Name)) result = Name;
        return result;
    }

    public Game getBestGameSession() {
        return BestGameSession;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static GameProfile parse(String json) {
        // Null or empty input returns null without calling Gson.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GameProfile.class);
    }

}

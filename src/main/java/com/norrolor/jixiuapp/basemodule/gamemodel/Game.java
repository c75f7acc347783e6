/*
 * Holds one game session: ids, rank, score, secret, start and end times, the earned reward and the
 * player, all mapped to JSON by Gson. fromJson reads one object and toList reads a JSON array.
 * toString writes the object back out as JSON.
 */
package com.norrolor.jixiuapp.basemodule.gamemodel;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.List;

public class Game {

    private String GameId;
    private String SessionId;
    private int Rank;
    private int Score;
    /**
     * Written fully qualified because this package has its own RewardEarnedModel subclass, which
     * the simple name would resolve to here.
     */
    private com.norrolor.jixiuapp.basemodule.model.RewardEarnedModel RewardEarnedModel;

    private String Secret;
    private String StartTime;
    private String EndTime;
    private AppUser Player;

    public Game() {
    }

    public String getGameId() {
        return GameId;
    }

    public void setGameId(String value) {
        this.GameId = value;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String value) {
        this.SessionId = value;
    }

    public String getSecret() {
        return Secret;
    }

    public void setSecret(String value) {
        this.Secret = value;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String value) {
        this.StartTime = value;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String value) {
        this.EndTime = value;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int value) {
        this.Score = value;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int value) {
        this.Rank = value;
    }

    public com.norrolor.jixiuapp.basemodule.model.RewardEarnedModel getRewardEarnedModel() {
        return RewardEarnedModel;
    }

    public void setRewardEarnedModel(com.norrolor.jixiuapp.basemodule.model.RewardEarnedModel model) {
        this.RewardEarnedModel = model;
    }

    public AppUser getPlayer() {
        return Player;
    }

    public void setPlayer(AppUser player) {
        Player = player;
    }

    @Override
    public String toString() {
        // Any string concatenation or logging of a Game therefore prints its JSON, including every
        // non-null field.
        return new Gson().toJson(this);
    }

    public static Game fromJson(String json) {
        return new Gson().fromJson(json, Game.class);
    }

    public static List<Game> toList(String json) {
        // The anonymous TypeToken subclass keeps the List<Game> element type, which a plain
        // List.class would lose to erasure, so Gson builds Game objects rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<Game>>() {
        }.getType());
    }

}

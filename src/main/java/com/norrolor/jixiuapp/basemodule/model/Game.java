/*
 * Groups per-player game detail rows under one Timeline value, parsed from and written to JSON by
 * Gson.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Game {
    public int Timeline;
    /**
     * Gson runs the implicit no-arg constructor, so the list starts empty and stays empty when the
     * key is absent.
     */
    public ArrayList<GameDetailList> GameDetailList = new ArrayList<>();

    public static Game deserialize(String gameModel) {
        return new Gson().fromJson(gameModel, Game.class);
    }

    /**
     * The TypeToken keeps the Game element type through erasure.
     */
    public static ArrayList<Game> deserilizeList(String gameModels) {
        return new Gson().fromJson(gameModels, new TypeToken<ArrayList<Game>>() {
        }.getType());
    }

    @Override
    public String toString() {
        // Gives JSON instead of an identity string.
        return new Gson().toJson(this);
    }
}

/*
 * One statistic column with per-team values, round-tripped through Gson.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GameStatistic {

    public String ColumnName;
    public int ColumnId;
    /**
     * Starts empty through the field initializer, so a missing key gives an empty list rather than
     * null.
     */
    public ArrayList<GameStatisticList> GameStatisticList = new ArrayList<>();

    public static GameStatistic deserialize(String gameModel) {
        return new Gson().fromJson(gameModel, GameStatistic.class);
    }

    public static ArrayList<GameStatistic> deserilizeList(String gameModels) {
        // The TypeToken keeps GameStatistic as the element type.
        return new Gson().fromJson(gameModels, new TypeToken<ArrayList<GameStatistic>>() {
        }.getType());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

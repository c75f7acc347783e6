/*
 * Holds one reward summary: gold coin and diamond totals, a date string and a list of per-action
 * entries. deserialize fills it from JSON with Gson, which maps each key to the field of exactly
 * the same spelling, case included.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.norrolor.jixiuapp.basemodule.gamemodel.RewardActionEarnedList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RewardEarnedModel {

    public int TotalGoldCoin;
    public int TotalDiamond;
    public String RewardDate;

    /**
     * Starts as an empty list, so when the JSON has no such key the getter returns an empty list
     * rather than null. Gson builds the object through the no-argument constructor, which runs
     * this initializer. setRewardActionEarnedList can still replace the list with null.
     */
    public List<RewardActionEarnedList> RewardActionEarnedList = new ArrayList<>();

    public List<RewardActionEarnedList> getRewardActionEarnedList() {
        return RewardActionEarnedList;
    }

    public void setRewardActionEarnedList(List<RewardActionEarnedList> rewardActionEarnedList) {
        RewardActionEarnedList = rewardActionEarnedList;
    }

    public int getTotalGoldCoin() {
        return TotalGoldCoin;
    }

    public void setTotalGoldCoin(int TotalGoldCoin) {
        this.TotalGoldCoin = TotalGoldCoin;
    }

    public int getTotalDiamond() {
        return TotalDiamond;
    }

    public void setTotalDiamond(int TotalDiamond) {
        this.TotalDiamond = TotalDiamond;
    }

    public String getRewardDate() {
        return RewardDate;
    }

    public void setRewardDate(String RewardDate) {
        this.RewardDate = RewardDate;
    }


    public static RewardEarnedModel deserialize(String json) {
        return new Gson().fromJson(json, RewardEarnedModel.class);
    }
}

/*
 * Describes earned rewards: a gold coin total kept as text plus two lists of earned entries whose
 * element types come from the base modules. Gson fills it from JSON whose keys match the field
 * names. toString emits the same JSON shape, so logging or string concatenation prints JSON.
 */
package com.norrolor.jixiuapp.ui.model;

import com.norrolor.jixiuapp.basemodule.checkinmodule.RewardMenuActionEarnedDetails;
import com.norrolor.jixiuapp.basemodule.gamemodel.RewardActionEarnedList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class RewardEarnedModel {

    private String TotalGoldCoin;
    /**
     * Neither list has an initializer, so either one is null when the JSON leaves out its key.
     */
    private ArrayList<RewardActionEarnedList> RewardActionEarnedList;
    private ArrayList<RewardMenuActionEarnedDetails> RewardMenuActionEarnedList;


    public String getTotalGoldCoin() {
        return TotalGoldCoin;
    }

    public void setTotalGoldCoin(String totalGoldCoin) {
        TotalGoldCoin = totalGoldCoin;
    }

    public ArrayList<RewardActionEarnedList> getRewardActionEarnedList() {
        return RewardActionEarnedList;
    }

    public void setRewardActionEarnedList(ArrayList<RewardActionEarnedList> rewardActionEarnedList) {
        RewardActionEarnedList = rewardActionEarnedList;
    }

    public ArrayList<RewardMenuActionEarnedDetails> getRewardMenuActionEarnedList() {
        return RewardMenuActionEarnedList;
    }

    public void setRewardMenuActionEarnedList(ArrayList<RewardMenuActionEarnedDetails> rewardMenuActionEarnedList) {
        RewardMenuActionEarnedList = rewardMenuActionEarnedList;
    }

    public static ArrayList<RewardEarnedModel> toList(String json){
        return new Gson().fromJson(json, new TypeToken<ArrayList<RewardEarnedModel>>(){}.getType());
    }

    public static RewardEarnedModel deserialize(String json){
        return new Gson().fromJson(json, RewardEarnedModel.class);
    }

    /**
     * Serializes the whole object graph, nested lists included, on every implicit string
     * conversion; there is no separate toJson method.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

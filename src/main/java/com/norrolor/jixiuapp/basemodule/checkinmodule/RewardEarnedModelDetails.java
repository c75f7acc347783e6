/*
 * Groups what a check-in earned: a gold coin total, a list of reward actions and a list of menu
 * actions, reached through Checkin.getRewardEarnedModel. Both lists are null when the JSON omits
 * them. The getters return the very list objects the setters or Gson stored, so edits made through
 * a getter change this model.
 */
package com.norrolor.jixiuapp.basemodule.checkinmodule;

import java.util.List;

public class RewardEarnedModelDetails {
    /**
     * This is taken as given from JSON, and nothing here sums it from the PointEarned values in
     * the action list.
     */
    private int TotalGoldCoin;
    private List<RewardActionEarnedDetails> RewardActionEarnedList;
    private List<RewardMenuActionEarnedDetails> RewardMenuActionEarnedList;

    public List<RewardActionEarnedDetails> getRewardActionEarnedList() {
        return RewardActionEarnedList;
    }

    public void setRewardActionEarnedList(List<RewardActionEarnedDetails> rewardActionEarnedList) {
        RewardActionEarnedList = rewardActionEarnedList;
    }

    public List<RewardMenuActionEarnedDetails> getRewardMenuActionEarnedList() {
        return RewardMenuActionEarnedList;
    }

    public void setRewardMenuActionEarnedList(List<RewardMenuActionEarnedDetails> rewardMenuActionEarnedList) {
        RewardMenuActionEarnedList = rewardMenuActionEarnedList;
    }

    public int getTotalGoldCoin() {
        return TotalGoldCoin;
    }

    public void setTotalGoldCoin(int totalGoldCoin) {
        TotalGoldCoin = totalGoldCoin;
    }
}

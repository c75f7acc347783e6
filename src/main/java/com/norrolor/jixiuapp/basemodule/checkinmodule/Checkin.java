/*
 * Holds one check-in reward record that is read from and written to JSON by reflection through
 * GsonProvider.getGson(). Because of that, the field names define the JSON shape and the getters
 * do not. The nested RewardEarnedModel is filled in the same deserialize call.
 */
package com.norrolor.jixiuapp.basemodule.checkinmodule;

import com.norrolor.jixiuapp.basemodule.util.GsonProvider;

public class Checkin {
    private String RewardId;
    private boolean HasReward;
    /**
     * Like the other int fields, this reads 0 when the JSON key is absent.
     */
    private int RequiredCheckinCount;
    private int TotalCodes;
    private int RemainingCodes;

    /**
     * This stays null when the JSON omits the key, so callers of getRewardEarnedModel must handle
     * null.
     */
    private RewardEarnedModelDetails RewardEarnedModel;

    /**
     * Gson's fromJson returns null for null or empty input, and throws JsonSyntaxException on
     * malformed JSON.
     */
    public static Checkin deserialize(String json) {
        return GsonProvider.getGson().fromJson(json, Checkin.class);
    }

    public String toJson() {
        return GsonProvider.getGson().toJson(this);
    }

    public RewardEarnedModelDetails getRewardEarnedModel() {
        return RewardEarnedModel;
    }

    public void setRewardEarnedModel(RewardEarnedModelDetails rewardEarnedModel) {
        RewardEarnedModel = rewardEarnedModel;
    }

    public String getRewardId() {
        return RewardId;
    }

    public void setRewardId(String rewardId) {
        RewardId = rewardId;
    }

    public boolean isHasReward() {
        return HasReward;
    }

    public void setHasReward(boolean hasReward) {
        HasReward = hasReward;
    }

    public int getRequiredCheckinCount() {
        return RequiredCheckinCount;
    }

    public void setRequiredCheckinCount(int requiredCheckinCount) {
        RequiredCheckinCount = requiredCheckinCount;
    }

    public int getTotalCodes() {
        return TotalCodes;
    }

    public void setTotalCodes(int totalCodes) {
        TotalCodes = totalCodes;
    }

    public int getRemainingCodes() {
        return RemainingCodes;
    }

    public void setRemainingCodes(int remainingCodes) {
        RemainingCodes = remainingCodes;
    }
}

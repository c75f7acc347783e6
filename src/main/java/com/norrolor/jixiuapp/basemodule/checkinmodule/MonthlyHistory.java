/*
 * Carries one reward-date entry with gold coin and diamond totals, parsed from JSON singly or as a
 * list through GsonProvider. The date is kept as a Joda DateTime, and the String accessors convert
 * to and from its ISO text.
 */
package com.norrolor.jixiuapp.basemodule.checkinmodule;

import com.norrolor.jixiuapp.basemodule.util.GsonProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class MonthlyHistory {
    private int TotalGoldCoin;
    private int TotalDiamond;
    private DateTime RewardDate;

    public String toJson() {
        return GsonProvider.getGson().toJson(this);
    }

    public static MonthlyHistory deserialize(String json) {
        return GsonProvider.getGson().fromJson(json, MonthlyHistory.class);
    }

    /**
     * Returns null for empty input. In each element, a missing key leaves the totals at 0 and
     * RewardDate at null.
     */
    public static ArrayList<MonthlyHistory> deserilizeList(String json) {
        return GsonProvider.getGson().fromJson(json, new TypeToken<ArrayList<MonthlyHistory>>() {
        }.getType());
    }

    public int getTotalGoldCoin() {
        return TotalGoldCoin;
    }

    public void setTotalGoldCoin(int totalGoldCoin) {
        TotalGoldCoin = totalGoldCoin;
    }

    public int getTotalDiamond() {
        return TotalDiamond;
    }

    public void setTotalDiamond(int totalDiamond) {
        TotalDiamond = totalDiamond;
    }

    public String getRewardDate() {
        // Returns null rather than the empty string CheckinDate gives, so check the result before
        // use.
        return RewardDate == null ? null : RewardDate.toString();
    }

    public void setRewardDate(String rewardDate) {
        // Parses ISO-8601 text. Malformed text throws, and null stores the current time.
        RewardDate = new DateTime(rewardDate);
    }

    public DateTime getRewardDateInDateTime() {
        return RewardDate;
    }

    public void setRewardDateInDateTime(DateTime rewardDate) {
        RewardDate = rewardDate;
    }
}

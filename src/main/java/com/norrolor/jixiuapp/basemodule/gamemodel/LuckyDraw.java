/*
 * Holds the result of one lucky draw, read from JSON with Gson through deserialize. It has no
 * toJson, and its public fields can be read directly as well as through the getters.
 */
package com.norrolor.jixiuapp.basemodule.gamemodel;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.google.gson.Gson;

public class LuckyDraw {
    public String CreateDate;
    public boolean IsSpecial;
    public String DrawSessionId;

    private Product Product;
    public int RewardType;

    public int GoldCoin;

    /**
     * Typed as the deprecated subclass in this package, unlike Game, which uses the base class
     * from the model package.
     */
    public RewardEarnedModel RewardEarnedModel;

    public com.norrolor.jixiuapp.basemodule.productmodel.Product getProduct() {
        return Product;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public boolean isSpecial() {
        return IsSpecial;
    }

    public String getDrawSessionId() {
        return DrawSessionId;
    }

    public int getRewardType() {
        return RewardType;
    }

    public int getGoldCoin() {
        return GoldCoin;
    }

    public com.norrolor.jixiuapp.basemodule.gamemodel.RewardEarnedModel getRewardEarnedModel() {
        return RewardEarnedModel;
    }

    public static LuckyDraw deserialize(String json) {
        return new Gson().fromJson(json, LuckyDraw.class);
    }

}

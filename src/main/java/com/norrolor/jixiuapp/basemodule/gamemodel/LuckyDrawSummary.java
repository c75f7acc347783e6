/*
 * Holds the settings and remaining counts for one lucky draw activity, read from and written to
 * JSON with Gson. deserialize and toJson are the only conversion points. Everything else is a
 * plain getter or setter with no checks, so negative counts or dates in any format pass through
 * unchanged.
 */
package com.norrolor.jixiuapp.basemodule.gamemodel;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.google.gson.Gson;

public class LuckyDrawSummary {
    private String DrawName;
    private String CreateDate;
    /**
     * 活动rules
     */
    private String Rules;
    /**
     * 活动ID
     */
    private int DrawId;
    private int PointConversionRate;
    /**
     * An int, so a missing key reads as 0 rather than as unknown.
     */
    private int DrawsPerDay;
    /**
     * 剩余的抽奖数
     */
    private int RemainingDrawCount;
    /**
     * 剩余的工具数量
     */
    private int RemainingToolCount;
    private Product ToolProduct;
    /**
     * 活动开始日期
     */
    private String DrawStartDate;
    /**
     * 活动结束日期
     */
    private String DrawEndDate;
    /**
     * 一個人需要几個coin才能抽奖
     */
    private int RquiredCoins;

    public String getDrawName() {
        return this.DrawName;
    }

    public void setDrawName(String value) {
        this.DrawName = value;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String value) {
        this.CreateDate = value;
    }

    public String getRules() {
        return this.Rules;
    }

    public void setRules(String value) {
        this.Rules = value;
    }

    public int getDrawId() {
        return this.DrawId;
    }

    public void setDrawId(int value) {
        this.DrawId = value;
    }

    public int getPointConversionRate() {
        return this.PointConversionRate;
    }

    public void setPointConversionRate(int value) {
        this.PointConversionRate = value;
    }

    public int getDrawsPerDay() {
        return this.DrawsPerDay;
    }

    public void setDrawsPerDay(int value) {
        this.DrawsPerDay = value;
    }

    public int getRemainingDrawCount() {
        return this.RemainingDrawCount;
    }

    public void setRemainingDrawCount(int value) {
        this.RemainingDrawCount = value;
    }

    public int getRemainingToolCount() {
        return this.RemainingToolCount;
    }

    public void setRemainingToolCount(int value) {
        this.RemainingToolCount = value;
    }

    public com.norrolor.jixiuapp.basemodule.productmodel.Product getToolProduct() {
        return this.ToolProduct;
    }

    public void setToolProduct(
            com.norrolor.jixiuapp.basemodule.productmodel.Product value) {
        this.ToolProduct = value;
    }

    public String getDrawStartDate() {
        return this.DrawStartDate;
    }

    public void setDrawStartDate(String value) {
        this.DrawStartDate = value;
    }

    public String getDrawEndDate() {
        return this.DrawEndDate;
    }

    public void setDrawEndDate(String value) {
        this.DrawEndDate = value;
    }

    /**
     * Returns 0 when the key is absent, the same as an explicit zero.
     */
    public int getRquiredCoins() {
        return this.RquiredCoins;
    }

    public void setRquiredCoins(int value) {
        this.RquiredCoins = value;
    }

    /**
     * Passes json straight to fromJson. Unlike GameProfile.parse, it has no empty-string guard.
     */
    public static LuckyDrawSummary deserialize(String json) {
        return new Gson().fromJson(json, LuckyDrawSummary.class);
    }

    /**
     * Writes every non-null field using Gson's defaults, with ToolProduct as a nested object.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}

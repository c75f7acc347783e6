/*
 * Holds level and XP figures for display. String getters turn null or empty into "", while the int
 * XP values come back raw.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

public class LevelModel {

    private String LevelImageUrl;
    private String LevelName;
    private String NextLevelName;
    /**
     * Stored apart from NextLevelXp and TotalXp; no code here works one out from the others.
     */
    private int RequiredNextLevelXp;
    private int NextLevelXp;
    private int TotalXp;

    public String getLevelImageUrl() {
        // An empty value returns "", so image loaders get a non-null string.
        return TextUtils.isEmpty(LevelImageUrl)?"":LevelImageUrl;
    }

    public void setLevelImageUrl(String LevelImageUrl) {
        this.LevelImageUrl = LevelImageUrl;
    }

    public String getLevelName() {
        return TextUtils.isEmpty(LevelName)?"":LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public String getNextLevelName() {
        return TextUtils.isEmpty(NextLevelName)?"":NextLevelName;
    }

    public void setNextLevelName(String NextLevelName) {
        this.NextLevelName = NextLevelName;
    }

    public int getNextLevelXp() {
        // Defaults to 0 when unset.
        return NextLevelXp;
    }

    public void setNextLevelXp(int NextLevelXp) {
        this.NextLevelXp = NextLevelXp;
    }

    public int getRequiredNextLevelXp() {
        return RequiredNextLevelXp;
    }

    public void setRequiredNextLevelXp(int RequiredNextLevelXp) {
        this.RequiredNextLevelXp = RequiredNextLevelXp;
    }

    public int getTotalXp() {
        return TotalXp;
    }

    public void setTotalXp(int TotalXp) {
        this.TotalXp = TotalXp;
    }
}

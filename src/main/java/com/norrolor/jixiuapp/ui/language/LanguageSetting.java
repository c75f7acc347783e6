/*
 * Holds a user's language choice, made up of a language code and a flag that a choice was made,
 * and converts it to and from JSON with Gson. toString produces exactly the string that
 * deserialize reads back.
 */
package com.norrolor.jixiuapp.ui.language;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

public class LanguageSetting {

    @Expose
    private boolean changeLanguage;

    @Expose
    private String languageName;


    public boolean isChangeLanguage() {
        return changeLanguage;
    }

    public void setChangeLanguage(boolean changeLanguage) {
        this.changeLanguage = changeLanguage;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Gson ignores unknown JSON fields, and missing ones leave changeLanguage false and
     * languageName null.
     */
    public static LanguageSetting deserialize(String json) {
        return new Gson().fromJson(json, LanguageSetting.class);
    }
}

/*
 * Gson model of one country entry holding a name, a dial code and a country code. Its setters
 * return this, so values can be chained.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CountryDialCode {
    private String name;
    /**
     * The underscore name matches the JSON key dial_code, because Gson binds keys by field name.
     */
    private String dial_code;
    private String code;

    public static ArrayList<CountryDialCode> deserializeList(String json) {
        // The anonymous TypeToken keeps the CountryDialCode element type, so list entries are
        // built as objects rather than plain maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<CountryDialCode>>() {
        }.getType());
    }

    public static CountryDialCode deserialize(String json) {
        return new Gson().fromJson(json, CountryDialCode.class);
    }

    public String getCode() {
        return code;
    }

    public CountryDialCode setCode(String code) {
        this.code = code;
        return this;
    }

    public String getDial_code() {
        return dial_code;
    }

    public CountryDialCode setDial_code(String dial_code) {
        this.dial_code = dial_code;
        return this;
    }

    public String getName() {
        return name;
    }

    public CountryDialCode setName(String name) {
        this.name = name;
        return this;
    }
}

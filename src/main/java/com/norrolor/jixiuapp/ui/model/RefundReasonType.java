package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one entry of the after-sales lookup list: its numeric value and the name shown
 * for it.
 */
public class RefundReasonType {
    private int Value;
    private String DisplayName;

    public int getValue() {
        return Value;
    }

    /**
     * Null or empty input yields null.
     */
    public static List<RefundReasonType> deserializeList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<RefundReasonType>>() {}.getType());
    }

    /**
     * Returns only DisplayName, so the picker's list shows it.
     */
    @Override
    public String toString() {
        return DisplayName;
    }
}

/*
 * A latitude and longitude pair that converts itself to a Gson JsonElement tree and prints as
 * plain comma-separated text.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class Coordinate {

    public double Latitude;
    public double Longitude;

    public Coordinate() {

    }

    public JsonElement toJson(){
        // Returns a tree rather than a string, so the caller can place it inside another JSON
        // structure before serialising.
        return new Gson().toJsonTree(this, Coordinate.class);
    }

    @Override
    public String toString() {
        // For example, 1.5 and 2.0 print as "1.5, 2.0", and a fresh instance prints "0.0, 0.0".
        String text = "";
        try {
            text = String.valueOf(Latitude) + ", " + String.valueOf(Longitude);
        } catch (Exception e) {
        }

        return text;
    }
}

/*
 * Describes a venue by id, name, address, coordinates and creator details. It is built from JSON
 * singly or as a list and written back with toJson. String getters turn null or empty into an
 * empty string, and every setter returns this so calls can be chained.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Venue {

    private String Address;
    private Coordinate Coordinates;
    private String CreatedDate;
    private String CreatedUser;
    private int VenueId;
    private String VenueName;

    /**
     * Gson serializes the raw fields, not the getters. So a null name or address is left out of
     * the JSON instead of being written as an empty string.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public static Venue deserialize(String json) {
        return new Gson().fromJson(json, Venue.class);
    }

    public static ArrayList<Venue> deserializeList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<Venue>>() {
        }.getType());
    }

    public String getAddress() {
        return TextUtils.isEmpty(Address) ? "" : Address;
    }

    public Venue setAddress(String address) {
        Address = address;
        return this;
    }

    /**
     * Unlike the string getters, this returns the field as stored, so it is null when the JSON had
     * no Coordinates entry.
     */
    public Coordinate getCoordinates() {
        return Coordinates;
    }

    public Venue setCoordinates(Coordinate coordinates) {
        Coordinates = coordinates;
        return this;
    }

    public String getCreatedDate() {
        return TextUtils.isEmpty(CreatedDate) ? "" : CreatedDate;
    }

    public Venue setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
        return this;
    }

    public String getCreatedUser() {
        return TextUtils.isEmpty(CreatedUser) ? "" : CreatedUser;
    }

    public Venue setCreatedUser(String createdUser) {
        CreatedUser = createdUser;
        return this;
    }

    public int getVenueId() {
        return VenueId;
    }

    public Venue setVenueId(int venueId) {
        VenueId = venueId;
        return this;
    }

    public String getVenueName() {
        return TextUtils.isEmpty(VenueName) ? "" : VenueName;
    }

    public Venue setVenueName(String venueName) {
        VenueName = venueName;
        return this;
    }
}

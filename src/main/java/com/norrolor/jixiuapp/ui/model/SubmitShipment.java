/*
 * Carries a shipment's contact name, phone number, tracking id and courier id, and converts it to
 * and from JSON with keys equal to the field names.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SubmitShipment {
    private String Name;
    /**
     * The phone number and tracking id are strings, so leading zeros and symbols survive the JSON
     * round trip.
     */
    private String PhoneNumber;
    private String TrackingId;
    /**
     * A numeric id: when the key is absent from parsed JSON it stays 0, and toJson writes it even
     * if it was never set.
     */
    private int CourierId;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getTrackingId() {
        return TrackingId;
    }

    public void setTrackingId(String trackingId) {
        TrackingId = trackingId;
    }

    public int getCourierId() {
        return CourierId;
    }

    public void setCourierId(int courierId) {
        CourierId = courierId;
    }

    public static SubmitShipment deserialize(String json){
        return new Gson().fromJson(json, SubmitShipment.class);
    }

    public static List<SubmitShipment> deserializeList(String json){
        // Each array element becomes a SubmitShipment; a null or empty string gives null instead
        // of a list.
        return new Gson().fromJson(json, new TypeToken<ArrayList<SubmitShipment>>(){}.getType());
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}

/*
 * Records one seat's event, seat, zone and product ids together with its name and price. Without
 * SerializedName annotations, Gson uses the capitalized field names themselves as the JSON keys.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SelectedSeatInfo {
    private int EventId;
    private int EventSeatId;
    private int EventZoneId;
    /**
     * A double, unlike the int price on SeatList and ZoneList, so JSON such as 12.5 parses here,
     * and an int price copied in widens without loss.
     */
    private double Price;
    private int ProductId;
    private String SeatName;

    /**
     * Ids left unset are written as 0 and Price as 0.0, because primitives cannot be null and Gson
     * always writes them.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public static SelectedSeatInfo deserialize(String json){
        return new Gson().fromJson(json, SelectedSeatInfo.class);
    }

    public static ArrayList<SelectedSeatInfo> deserializeList(String json){
        return new Gson().fromJson(json, new TypeToken<ArrayList<SelectedSeatInfo>>(){}.getType());
    }

    public int getEventId() {
        return EventId;
    }

    public void setEventId(int eventId) {
        EventId = eventId;
    }

    public int getEventSeatId() {
        return EventSeatId;
    }

    public void setEventSeatId(int eventSeatId) {
        EventSeatId = eventSeatId;
    }

    public int getEventZoneId() {
        return EventZoneId;
    }

    public void setEventZoneId(int eventZoneId) {
        EventZoneId = eventZoneId;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getSeatName() {
        return SeatName;
    }

    public void setSeatName(String seatName) {
        SeatName = seatName;
    }
}

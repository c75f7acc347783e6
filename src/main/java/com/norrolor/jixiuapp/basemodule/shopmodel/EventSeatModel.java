/*
 * One event seat: id, deleted flag, x and y position, price, name, status id and its EventZone,
 * with public fields and plain accessors. toJson and deserialize use a new default Gson. CartModel
 * and OrderModel each hold it in a field named EventSeatModel, so it also appears nested inside
 * their JSON.
 */
package com.norrolor.jixiuapp.basemodule.shopmodel;

import com.norrolor.jixiuapp.basemodule.model.EventZone;
import com.google.gson.Gson;

public class EventSeatModel {
    /**
     * identifier of this seat
     * */
    public int EventSeatId;

    /**
     * Status has been deleted
     */
    public boolean IsDelete;

    /**
     * Seat x-axis position
     */
    public int PositionX;

    /**
     * Seat y-axis position
     */
    public int PositionY;

    /**
     * Seat Price
     */
    public double Price;

    /**
     * Seat name
     */
    public String SeatName;

    /**
     * Seat status id
     */
    public int SeatStatusId;

    /**
     * Event Zone Information
     */
    public EventZone EventZone;

    /**
     * EventZone is serialized by the same Gson through reflection and is left out when null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public static EventSeatModel deserialize(final String json){
        return new Gson().fromJson(json, EventSeatModel.class);
    }

    public int getEventSeatId() {
        return EventSeatId;
    }

    public void setEventSeatId(int eventSeatId) {
        EventSeatId = eventSeatId;
    }

    public boolean isDelete() {
        return IsDelete;
    }

    /**
     * JSON keys come from field names, not accessors, so this value travels as IsDelete even
     * though the accessors are isDelete and setDelete.
     */
    public void setDelete(boolean delete) {
        IsDelete = delete;
    }

    public int getPositionX() {
        return PositionX;
    }

    public void setPositionX(int positionX) {
        PositionX = positionX;
    }

    public int getPositionY() {
        return PositionY;
    }

    public void setPositionY(int positionY) {
        PositionY = positionY;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getSeatName() {
        return SeatName;
    }

    public void setSeatName(String seatName) {
        SeatName = seatName;
    }

    public int getSeatStatusId() {
        return SeatStatusId;
    }

    public void setSeatStatusId(int seatStatusId) {
        SeatStatusId = seatStatusId;
    }

    public EventZone getEventZone() {
        return EventZone;
    }

    public void setEventZone(EventZone eventZone) {
        EventZone = eventZone;
    }
}

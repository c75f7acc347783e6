/*
 * Represents one seat of an event with its id, grid position, price, name, status code and lock
 * time. Each field carries a SerializedName, so the capitalized JSON keys map onto lower-camel
 * fields, and toJson writes those same names back. ZoneList nests a list of these under its
 * SeatList key, so parsing a zone fills these objects too.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SeatList {
    @SerializedName("EventSeatId")
    private int eventSeatId;
    /**
     * The getter is isDelete and the setter is setDelete, which bean-style tools read as a
     * property named delete.
     */
    @SerializedName("IsDelete")
    private boolean isDelete;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a time value.
     */
    @SerializedName("LockedTime")
    private String lockedTime;
    @SerializedName("PositionX")
    private int positionX;
    @SerializedName("PositionY")
    private int positionY;
    /**
     * Held as an int, so the JSON must give a whole number; a value such as 12.5 makes Gson throw
     * a JsonSyntaxException.
     */
    @SerializedName("Price")
    private int price;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("SeatName")
    private String seatName;
    /**
     * Numeric status code; SeatStatus objects carry the same SeatStatusId key together with a
     * status name and image URLs.
     */
    @SerializedName("SeatStatusId")
    private int seatStatusId;

    /**
     * Under Gson's defaults, unset primitives are written as 0 or false and null strings are left
     * out.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
    /**
     * Throws JsonSyntaxException on malformed input; keys not named in the annotations are
     * ignored.
     */
    public static SeatList deserialize(String json){
        return new Gson().fromJson(json, SeatList.class);
    }

    /**
     * The TypeToken subclass keeps the element type, so each element is a SeatList rather than a
     * generic map; a null or empty string yields null.
     */
    public static ArrayList<SeatList> deserializeList(String json){
        return new Gson().fromJson(json, new TypeToken<ArrayList<SeatList>>(){}.getType());
    }

    /**
     *
     * @return
     * The eventSeatId
     */
    public int getEventSeatId() {
        return eventSeatId;
    }

    /**
     *
     * @param eventSeatId
     * The EventSeatId
     */
    public void setEventSeatId(int eventSeatId) {
        this.eventSeatId = eventSeatId;
    }

    /**
     *
     * @return
     * The isDelete
     */
    public boolean isDelete() {
        return isDelete;
    }

    /**
     *
     * @param isDelete
     * The IsDelete
     */
    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    /**
     *
     * @return
     * The lockedTime
     */
    public String getLockedTime() {
        return lockedTime;
    }

    /**
     *
     * @param lockedTime
     * The LockedTime
     */
    public void setLockedTime(String lockedTime) {
        this.lockedTime = lockedTime;
    }

    /**
     *
     * @return
     * The positionX
     */
    public int getPositionX() {
        return positionX;
    }

    /**
     *
     * @param positionX
     * The PositionX
     */
    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    /**
     *
     * @return
     * The positionY
     */
    public int getPositionY() {
        return positionY;
    }

    /**
     *
     * @param positionY
     * The PositionY
     */
    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    /**
     *
     * @return
     * The price
     */
    public int getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The Price
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     *
     * @return
     * The remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     *
     * @param remark
     * The Remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     *
     * @return
     * The seatName
     */
    public String getSeatName() {
        return seatName;
    }

    /**
     *
     * @param seatName
     * The SeatName
     */
    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    /**
     *
     * @return
     * The seatStatusId
     */
    public int getSeatStatusId() {
        return seatStatusId;
    }

    /**
     *
     * @param seatStatusId
     * The SeatStatusId
     */
    public void setSeatStatusId(int seatStatusId) {
        this.seatStatusId = seatStatusId;
    }

}

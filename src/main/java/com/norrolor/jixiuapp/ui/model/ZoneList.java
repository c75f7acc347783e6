/*
 * Represents one seating zone of an event: its id, name, price, row and column ranges, a seat
 * total and the seats themselves as nested SeatList objects. SerializedName annotations tie the
 * capitalized JSON keys to camel-case fields. Parsing a zone with Gson also builds each seat in
 * its SeatList array, and toJson writes the same shape back, seats included.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ZoneList {
    /**
     * The column range stays an unparsed string; nothing here splits it into numbers.
     */
    @SerializedName("ColumnRange")
    private String columnRange;
    @SerializedName("EventZoneId")
    private int eventZoneId;
    /**
     * Whole numbers only; a fractional JSON value makes Gson throw a JsonSyntaxException.
     */
    @SerializedName("Price")
    private int price;
    @SerializedName("Remark")
    private String remark;
    /**
     * Like the column range, the row range is stored as raw text.
     */
    @SerializedName("RowRange")
    private String rowRange;
    /**
     * Starts null and stays null when the JSON has no SeatList key, so callers must check it
     * before iterating.
     */
    @SerializedName("SeatList")
    private List<SeatList> seatList = null;
    /**
     * Read as sent; nothing here checks it against the length of seatList.
     */
    @SerializedName("TotalSeatCount")
    private int totalSeatCount;
    @SerializedName("ZoneName")
    private String zoneName;

    /**
     * Under Gson's defaults, a null seatList is left out of the output, while an empty list is
     * written as [].
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
    public static ZoneList deserialize(String json){
        return new Gson().fromJson(json, ZoneList.class);
    }

    /**
     * The TypeToken keeps ZoneList as the element type, and Gson follows the List<SeatList> field
     * type to build each zone's seats.
     */
    public static ArrayList<ZoneList> deserializeList(String json){
        return new Gson().fromJson(json, new TypeToken<ArrayList<ZoneList>>(){}.getType());
    }

    /**
     *
     * @return
     * The columnRange
     */
    public String getColumnRange() {
        return columnRange;
    }

    /**
     *
     * @param columnRange
     * The ColumnRange
     */
    public void setColumnRange(String columnRange) {
        this.columnRange = columnRange;
    }

    /**
     *
     * @return
     * The eventZoneId
     */
    public int getEventZoneId() {
        return eventZoneId;
    }

    /**
     *
     * @param eventZoneId
     * The EventZoneId
     */
    public void setEventZoneId(int eventZoneId) {
        this.eventZoneId = eventZoneId;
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
     * The rowRange
     */
    public String getRowRange() {
        return rowRange;
    }

    /**
     *
     * @param rowRange
     * The RowRange
     */
    public void setRowRange(String rowRange) {
        this.rowRange = rowRange;
    }

    /**
     *
     * @return
     * The seatList
     */
    public List<SeatList> getSeatList() {
        return seatList;
    }

    /**
     *
     * @param seatList
     * The SeatList
     */
    public void setSeatList(List<SeatList> seatList) {
        this.seatList = seatList;
    }

    /**
     *
     * @return
     * The totalSeatCount
     */
    public int getTotalSeatCount() {
        return totalSeatCount;
    }

    /**
     *
     * @param totalSeatCount
     * The TotalSeatCount
     */
    public void setTotalSeatCount(int totalSeatCount) {
        this.totalSeatCount = totalSeatCount;
    }

    /**
     *
     * @return
     * The zoneName
     */
    public String getZoneName() {
        return zoneName;
    }

    /**
     *
     * @param zoneName
     * The ZoneName
     */
    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

}

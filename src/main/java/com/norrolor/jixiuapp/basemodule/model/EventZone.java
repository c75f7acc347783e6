/*
 * Holds one seat zone of an event: price, seat count, row and column ranges, and a nested Zone. It
 * is serialised with Gson under the same capitalised field names. Getters return values as stored,
 * with no null fallback.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class EventZone {
    private int EventZoneId;
    /**
     * Primitive fields stay at 0 when their JSON key is missing, so a zero count cannot be told
     * apart from an absent one.
     */
    private int TotalSeatCount;
    private double Price;
    /**
     * The range is kept as an opaque string, and no code in this class parses it.
     */
    private String ColumnRange;
    private String ZoneName;
    private String RowRange;
    private Zone Zone;

    public EventZone() {
    }

    /**
     * Same Gson round trip as deserialize, reversed; a zone made by deserialize(toJosn()) keeps
     * every field.
     */
    public String toJosn() {
        return new Gson().toJson(this);
    }

    /**
     * Returns null for null or empty content, and throws on malformed JSON.
     */
    public static EventZone deserialize(String content) {
        return new Gson().fromJson(content, EventZone.class);
    }

    public String getColumnRange() {
        return ColumnRange;
    }

    public void setColumnRange(String columnRange) {
        ColumnRange = columnRange;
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

    public String getRowRange() {
        return RowRange;
    }

    public void setRowRange(String rowRange) {
        RowRange = rowRange;
    }

    public int getTotalSeatCount() {
        return TotalSeatCount;
    }

    public void setTotalSeatCount(int totalSeatCount) {
        TotalSeatCount = totalSeatCount;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setZoneName(String zoneName) {
        ZoneName = zoneName;
    }

    public Zone getZone() {
        return Zone;
    }

    public void setZone(Zone zone) {
        Zone = zone;
    }
}

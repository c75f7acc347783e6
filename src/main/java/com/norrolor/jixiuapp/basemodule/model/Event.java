/*
 * Holds one event record and converts it to and from JSON with Gson, with a Venue nested inside
 * it. Gson maps JSON keys straight onto the capitalised field names, so a field rename changes
 * which key is read and written. Most String getters turn null or empty into "", so callers can
 * use the text without a null check. The exceptions are PriceRange and H5Url, which come back raw.
 * Most setters return this so that several values can be set in one chained expression.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Event {
    /**
     * A missing or null JSON key leaves this at 0, because it is a primitive int.
     */
    private int EventId;
    private String EventName;
    private String Descriptions;
    /**
     * Nested object that Gson fills from its own JSON object; null when the key is absent.
     */
    private Venue Venue;
    /**
     * Time values are kept as the raw strings from JSON; nothing here parses or checks their
     * format.
     */
    private String StartTime;
    private String EndTime;
    private String StartBuyTime;
    private String EndBuyTime;

    private String ImageUrl;
    private String ThumbnailUrl;

    private String CreatedDate;
    private String CreatedUser;
    private String UpdatedDate;
    private String UpdatedUser;

    private String PriceRange;

    private String H5Url;

    /**
     * Serialises every field, including null ones left out by Gson's default settings, so an event
     * with only EventId set comes out as a one-key object.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Gson returns null for a null or empty body, and throws JsonSyntaxException on malformed
     * JSON, so callers must handle both.
     */
    public static Event deserialize(String body) {
        return new Gson().fromJson(body, Event.class);
    }

    public static ArrayList<Event> deserializeList(String body) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // ArrayList.class would lose to erasure, leaving the items as Gson maps instead of Event
        // objects.
        Type type = new TypeToken<ArrayList<Event>>() {
        }.getType();
        return gson.fromJson(body, type);
    }

    public String getCreatedDate() {
        // TextUtils.isEmpty covers both null and "", so an unset name and an empty one look the
        // same to callers.
        return TextUtils.isEmpty(this.CreatedDate) ? "" : this.CreatedDate;

    }

    /**
     * Returns this so calls can be chained, for example new
     * Event().setEventId(5).setEventName("x").
     */
    public Event setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
        return this;
    }

    public String getCreatedUser() {
        return TextUtils.isEmpty(this.CreatedUser) ? "" : this.CreatedUser;

    }

    public Event setCreatedUser(String createdUser) {
        this.CreatedUser = createdUser;
        return this;
    }

    public String getDescriptions() {
        return TextUtils.isEmpty(this.Descriptions) ? "" : this.Descriptions;

    }

    public Event setDescriptions(String descriptions) {
        this.Descriptions = descriptions;
        return this;
    }

    public String getEndBuyTime() {
        return TextUtils.isEmpty(this.EndBuyTime) ? "" : this.EndBuyTime;

    }

    public Event setEndBuyTime(String endBuyTime) {
        this.EndBuyTime = endBuyTime;
        return this;
    }

    public String getEndTime() {
        return TextUtils.isEmpty(this.EndTime) ? "" : this.EndTime;

    }

    public Event setEndTime(String endTime) {
        this.EndTime = endTime;
        return this;
    }

    public int getEventId() {
        return this.EventId;
    }

    public Event setEventId(int eventId) {
        this.EventId = eventId;
        return this;
    }

    public String getEventName() {
        return TextUtils.isEmpty(this.EventName) ? "" : this.EventName;

    }

    public Event setEventName(String eventName) {
        this.EventName = eventName;
        return this;
    }

    public String getImageUrl() {
        return TextUtils.isEmpty(this.ImageUrl) ? "" : this.ImageUrl;

    }

    public Event setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
        return this;
    }

    public String getStartBuyTime() {
        return TextUtils.isEmpty(this.StartBuyTime) ? "" : this.StartBuyTime;

    }

    public Event setStartBuyTime(String startBuyTime) {
        this.StartBuyTime = startBuyTime;
        return this;
    }

    public String getStartTime() {
        return TextUtils.isEmpty(this.StartTime) ? "" : this.StartTime;

    }

    public Event setStartTime(String startTime) {
        this.StartTime = startTime;
        return this;
    }

    public String getThumbnailUrl() {
        return TextUtils.isEmpty(this.ThumbnailUrl) ? "" : this.ThumbnailUrl;

    }

    public Event setThumbnailUrl(String thumbnailUrl) {
        this.ThumbnailUrl = thumbnailUrl;
        return this;
    }

    public String getUpdatedDate() {
        return TextUtils.isEmpty(this.UpdatedDate) ? "" : this.UpdatedDate;

    }

    public Event setUpdatedDate(String updatedDate) {
        this.UpdatedDate = updatedDate;
        return this;
    }

    public String getUpdatedUser() {
        return TextUtils.isEmpty(this.UpdatedUser) ? "" : this.UpdatedUser;

    }

    public Event setUpdatedUser(String updatedUser) {
        this.UpdatedUser = updatedUser;
        return this;
    }

    /**
     * Unlike the String getters, this has no fallback and returns null when no venue was parsed.
     */
    public Venue getVenue() {
        return Venue;
    }

    public Event setVenue(Venue roadShow) {
        Venue = roadShow;
        return this;
    }

    /**
     * Returned as stored, so this may be null.
     */
    public String getPriceRange() {
        return PriceRange;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain and has to be called on its own.
     */
    public void setPriceRange(String priceRange) {
        PriceRange = priceRange;
    }

    /**
     * No empty-string fallback here, so callers must handle null.
     */
    public String getH5Url() {
        return H5Url;
    }

    public Event setH5Url(String h5Url) {
        H5Url = h5Url;
        return this;
    }
}

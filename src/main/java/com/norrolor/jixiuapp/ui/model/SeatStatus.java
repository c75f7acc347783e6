/*
 * Describes one seat status, pairing the numeric SeatStatusId also found on SeatList with a
 * display name and two image URLs. SerializedName annotations bind the capitalized JSON keys to
 * the camel-case fields in both directions, so renaming a Java field leaves the JSON format
 * unchanged.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SeatStatus {
    /**
     * Both URLs are stored as given; nothing here checks or resolves them.
     */
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("SeatStatusId")
    private int seatStatusId;
    @SerializedName("StatusName")
    private String statusName;
    @SerializedName("ThumbnailUrl")
    private String thumbnailUrl;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static SeatStatus deserialize(String json){
        return new Gson().fromJson(json, SeatStatus.class);
    }

    /**
     * Returns null for a null or empty string, and Gson throws if the JSON holds an object where
     * an array is expected.
     */
    public static ArrayList<SeatStatus> deserializeList(String json){
        return new Gson().fromJson(json, new TypeToken<ArrayList<SeatStatus>>(){}.getType());
    }

    /**
     *
     * @return
     * The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     *
     * @param imageUrl
     * The ImageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    /**
     *
     * @return
     * The statusName
     */
    public String getStatusName() {
        return statusName;
    }

    /**
     *
     * @param statusName
     * The StatusName
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     *
     * @return
     * The thumbnailUrl
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     *
     * @param thumbnailUrl
     * The ThumbnailUrl
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}

/*
 * Holds one zone's image and thumbnail URLs, its total seat count and the int ids VenueId and
 * ZoneId, through plain getters and setters.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class Zone {
    private String MainImageUrl;
    private String MainThumbnailUrl;
    private String RefImageUrl;
    private String RefThumbnailUrl;
    private int TotalSeatCount;
    private int VenueId;
    private int ZoneId;

    /**
     * The URL getters return the stored value as is, so each can be null, unlike Venue's string
     * getters, which substitute an empty string.
     */
    public String getMainImageUrl() {
        return MainImageUrl;
    }

    public void setMainImageUrl(String MainImageUrl) {
        this.MainImageUrl = MainImageUrl;
    }

    public String getMainThumbnailUrl() {
        return MainThumbnailUrl;
    }

    public void setMainThumbnailUrl(String MainThumbnailUrl) {
        this.MainThumbnailUrl = MainThumbnailUrl;
    }

    public String getRefImageUrl() {
        return RefImageUrl;
    }

    public void setRefImageUrl(String RefImageUrl) {
        this.RefImageUrl = RefImageUrl;
    }

    public String getRefThumbnailUrl() {
        return RefThumbnailUrl;
    }

    public void setRefThumbnailUrl(String RefThumbnailUrl) {
        this.RefThumbnailUrl = RefThumbnailUrl;
    }

    /**
     * The seat count and both ids are plain ints, so a value never set reads as zero, and that
     * zero cannot be told apart from a real zero.
     */
    public int getTotalSeatCount() {
        return TotalSeatCount;
    }

    public void setTotalSeatCount(int TotalSeatCount) {
        this.TotalSeatCount = TotalSeatCount;
    }

    public int getVenueId() {
        return VenueId;
    }

    public void setVenueId(int VenueId) {
        this.VenueId = VenueId;
    }

    public int getZoneId() {
        return ZoneId;
    }

    public void setZoneId(int ZoneId) {
        this.ZoneId = ZoneId;
    }
}

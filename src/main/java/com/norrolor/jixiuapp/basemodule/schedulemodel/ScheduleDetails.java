/*
 * Describes one calendar schedule entry (calendar, start and end, title, description, location,
 * status, linked post, comment count, like flag, tagged users) and maps it to and from JSON
 * through the shared Gson. Start and end are stored as Joda DateTime and exposed three ways: raw
 * DateTime accessors, string accessors that format and parse ISO text, and TimeZone accessors that
 * add TimeZoneHelper's offset on read and subtract it on write. deserilizeList reads a JSON array
 * of entries.
 */
package com.norrolor.jixiuapp.basemodule.schedulemodel;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.util.GsonProvider;
import com.norrolor.jixiuapp.basemodule.util.TimeZoneHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class ScheduleDetails {
    private int CalendarId;
    private String CalendarName;
    private int CommentCount;
    private DateTime DateFrom;
    private DateTime DateTo;
    private String Description;
    private String Location;
    private int PostId;
    private int ScheduleId;
    private int Status;
    private String Title;
    private boolean IsLiked;
    /**
     * A list here, whereas PostScheduleDetails keeps a single tagged user.
     */
    private ArrayList<AppUser> TaggedUser;

    @Override
    public String toString() {
        return GsonProvider.getGson().toJson(this);
    }

    public static ScheduleDetails deserialize(final String json) {
        return GsonProvider.getGson().fromJson(json, ScheduleDetails.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the element type, which erasure would otherwise drop,
     * so Gson builds ScheduleDetails objects rather than generic maps.
     */
    public static ArrayList<ScheduleDetails> deserilizeList(final String json){
        return GsonProvider.getGson().fromJson(json, new TypeToken<ArrayList<ScheduleDetails>>(){}.getType());
    }

    public ArrayList<AppUser> getTaggedUser() {
        return TaggedUser;
    }

    public void setTaggedUser(ArrayList<AppUser> taggedUser) {
        this.TaggedUser = taggedUser;
    }

    public int getCalendarId() {
        return CalendarId;
    }

    public void setCalendarId(int calendarId) {
        CalendarId = calendarId;
    }

    public String getCalendarName() {
        // Only CalendarName is null-guarded; Description, Location and Title getters can return
        // null.
        return CalendarName == null? "": CalendarName;
    }

    public void setCalendarName(String calendarName) {
        CalendarName = calendarName;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    /**
     * Raw accessors pass the stored value through with no offset applied, and may return null when
     * nothing was set.
     */
    public DateTime getDateFromInDateTime() {
        return DateFrom;
    }
    public void setDateFromInDateTime(DateTime dateFrom){
        this.DateFrom = dateFrom;
    }
    public DateTime getDateToInDateTime() {
        return DateTo;
    }
    public void setDateToInDateTime(DateTime date){
        this.DateTo = date;
    }

    /**
     * Gives "" when unset, otherwise Joda's ISO text with its offset, which setDateFrom can parse
     * back to the same instant.
     */
    public String getDateFrom() {
        return DateFrom == null ? "" : DateFrom.toString();
    }

    /**
     * Parses ISO text through the DateTime constructor, which throws IllegalArgumentException for
     * text it cannot read.
     */
    public void setDateFrom(String dateFrom) {
        DateFrom = new DateTime(dateFrom);
    }

    public String getDateTo() {
        return DateTo == null ? "" : DateTo.toString();
    }

    public void setDateTo(String dateTo) {
        DateTo = new DateTime(dateTo);
    }

    /**
     * Adds the current offset to the stored value; with an offset of -300, a stored 15:00 reads as
     * 10:00. Unlike getDateFrom there is no null check, so it throws NullPointerException when
     * DateFrom is unset.
     */
    public DateTime getDateFromTimeZone(){
        return DateFrom.plusMinutes(TimeZoneHelper.getTimeZoneOffsetInMinutes());
    }

    public void setDateFromTimeZone(DateTime dateFrom){
        // The offset is taken off on the way in, so a value set here reads back unchanged through
        // getDateFromTimeZone. With a 60-minute offset, 10:00 is stored as 09:00 and read as 10:00.
        DateFrom = dateFrom.minusMinutes(TimeZoneHelper.getTimeZoneOffsetInMinutes());
    }

    /**
     * Same as getDateFromTimeZone for DateTo, including the NullPointerException when DateTo is
     * unset.
     */
    public DateTime getDateToTimeZone(){
        return DateTo.plusMinutes(TimeZoneHelper.getTimeZoneOffsetInMinutes());
    }

    /**
     * The offset is fetched again on every call, so a value reads back unchanged only while
     * getTimeZoneOffsetInMinutes returns the same number between set and get.
     */
    public void setDateToTimeZone(DateTime dateTo){
        DateTo = dateTo.minusMinutes(TimeZoneHelper.getTimeZoneOffsetInMinutes());
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getPostId() {
        return PostId;
    }

    public void setPostId(int postId) {
        PostId = postId;
    }

    public int getScheduleId() {
        return ScheduleId;
    }

    public void setScheduleId(int scheduleId) {
        ScheduleId = scheduleId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isLiked() {
        return IsLiked;
    }

    public void setIsLiked(boolean isLiked) {
        IsLiked = isLiked;
    }
}

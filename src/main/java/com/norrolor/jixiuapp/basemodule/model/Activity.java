/*
 * Gson-mapped record of a scheduled entry: its time range, location, status, text, calendar and
 * comment count. All nine fields are Strings, including CommentCount, so the JSON value is kept as
 * text and callers must parse it themselves. Gson fills the private fields directly by reflection,
 * not through the setters. Because of that, the JSON keys must match the field names, such as
 * ScheduleId, not the accessor names, such as getScheduleID.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class Activity {
    private String ScheduleId;
    private String DateTo;
    private String DateFrom;
    private String Location;
    private String Status;
    private String Description;
    private String Title;
    private String CalendarId;
    private String CommentCount;

    public String getScheduleID(){
        return ScheduleId;
    }

    public void setScheduleID(String id){
        this.ScheduleId = id;
    }
    public String getDateTo() {
        return DateTo;
    }

    public void setDateTo(String dateTo) {
        this.DateTo = dateTo;
    }
    public String getDateFrom() {
        return DateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.DateFrom = dateFrom;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getCalendarId() {
        return CalendarId;
    }

    public void setCalendarId(String calendarId) {
        this.CalendarId = calendarId;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        this.CommentCount = commentCount;
    }

    /**
     * deserialize and toObject run the same Gson parse, so either one gives the same result for
     * the same input.
     */
    public static Activity deserialize(String jsonString){
        return new Gson().fromJson(jsonString,Activity.class);
    }

    public static Activity toObject(String json) {
        return new Gson().fromJson(json, Activity.class);
    }
}

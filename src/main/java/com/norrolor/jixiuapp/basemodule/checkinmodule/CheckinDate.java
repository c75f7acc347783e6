/*
 * Wraps a single check-in timestamp as a Joda DateTime, with JSON helpers for one object or a
 * list. The String accessors convert through DateTime's ISO text form, while the InDateTime pair
 * exposes the object itself.
 */
package com.norrolor.jixiuapp.basemodule.checkinmodule;

import com.norrolor.jixiuapp.basemodule.util.GsonProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class CheckinDate {
    private DateTime CheckinDate;

    public String toJson() {
        return GsonProvider.getGson().toJson(this);
    }

    public static CheckinDate deserialize(String json) {
        return GsonProvider.getGson().fromJson(json, CheckinDate.class);
    }

    /**
     * The anonymous TypeToken subclass captures ArrayList<CheckinDate>, so Gson builds CheckinDate
     * elements rather than maps.
     */
    public static ArrayList<CheckinDate> deserilizeList(String json) {
        return GsonProvider.getGson().fromJson(json, new TypeToken<ArrayList<CheckinDate>>() {
        }.getType());
    }

    public String getCheckinDate() {
        // Returns an empty string, not null, when the date is unset.
        return CheckinDate == null ? "" : CheckinDate.toString();
    }

    public void setCheckinDate(String checkinDate) {
        // new DateTime(String) parses ISO-8601 text and throws IllegalArgumentException on
        // anything else. A null argument yields the current time.
        CheckinDate = new DateTime(checkinDate);
    }

    public DateTime getCheckinDateInDateTime() {
        return CheckinDate;
    }

    public void setCheckinDateInDateTime(DateTime checkinDate) {
        CheckinDate = checkinDate;
    }
}

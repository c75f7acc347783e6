/*
 * Parses ISO-8601 date-time text into a Calendar, trying the form with fractional seconds before
 * the one without, and returns null when neither accepts it.
 */
package com.norrolor.jixiuapp.basemodule;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class DateUtil {

    public static Calendar getDate(String dateData){

        // Every space is removed first, so a null argument throws here.
        dateData = dateData.replace(" ", "");
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        DateTime dateTime = null;
        try {
            dateTime = formatter.parseDateTime(dateData);
        } catch (Exception e) {

        }

        // Reached when the text lacks the fraction of a second that dateTime() requires, or when
        // parsing failed for any other reason.
        if (dateTime == null) {
            formatter = ISODateTimeFormat.dateTimeNoMillis();
            try {
                dateTime = formatter.parseDateTime(dateData);
            } catch (Exception e) {
            }

        }
        if (dateTime != null) {
            return dateTime.toCalendar(Locale.US);
        }
        return null;
    }

}

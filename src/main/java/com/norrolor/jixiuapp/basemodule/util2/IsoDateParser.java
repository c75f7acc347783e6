/*
 * Converts ISO-8601 text into a Calendar for PostUtils' date helpers, trying the form with
 * fractional seconds before the one without.
 */
package com.norrolor.jixiuapp.basemodule.util2;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class IsoDateParser {

    public static Calendar getDate(String isoDate) {

        // Spaces are stripped first, so a null argument throws a NullPointerException.
        isoDate = isoDate.replace(" ", "");

        DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        DateTime dateTime = null;
        try {
            dateTime = formatter.parseDateTime(isoDate);
        } catch (Exception e) {

        }

        // Second attempt for text without fractional seconds.
        if (dateTime == null) {
            formatter = ISODateTimeFormat.dateTimeNoMillis();
            try {
                dateTime = formatter.parseDateTime(isoDate);
            } catch (Exception e) {
            }
        }
        // The result is null only when both formats rejected the text.
        if (dateTime != null) {
            return dateTime.toCalendar(Locale.US);
        } else {
            return null;
        }
    }
}

/*
 * Parses date strings with Joda-Time's DateTime(Object) constructor, which accepts ISO-8601 text,
 * and then re-prints them in display patterns, compares them with the current instant, or derives
 * local day boundaries from them. It also builds ISO-8601 strings from calendar fields or from the
 * current UTC time. It stores and reads three timestamp strings in the default SharedPreferences,
 * each under its own key. Only the two convertDateFormat overloads catch parse errors; the other
 * parsing methods let exceptions from malformed input reach the caller.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class JodaTimeConverter {

    public static String convertDateFormat(String date){
        // On any exception, such as a non-ISO string, the stack trace is printed and the input
        // comes back unchanged, so callers get text rather than an exception.
        try{
            DateTime dateTime = new DateTime(date);
            // The parsed instant is printed in the default time zone, so an input at 23:30 UTC
            // prints as the next calendar day on a device ahead of UTC.
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy/MM/dd");
            return fmt.print(dateTime);

        }catch (Exception e){
            e.printStackTrace();
            return date;
        }

    }

    public static String convertDateFormat(String date, String format){
        try{
            DateTime dateTime = new DateTime(date);
            // An invalid pattern throws IllegalArgumentException inside the try, so it also falls
            // back to returning the input.
            DateTimeFormatter fmt = DateTimeFormat.forPattern(format);
            return fmt.print(dateTime);

        }catch (Exception e){
            e.printStackTrace();
            return date;
        }

    }

    public static String convertDateFormatWithoutYear_Message(String date,String rearLetter,String dateSuffix, String colon){
            DateTime dateTime = new DateTime(date);
            // The colon and dateSuffix strings are spliced into the patterns, so any pattern
            // letters in them are read as fields unless they are wrapped in single quotes. With
            // ":" and an empty suffix the result looks like "Mar 5 09:07", with the month name
            // taken from the default locale.
            DateTimeFormatter hourMin = DateTimeFormat.forPattern("HH"+colon+"mm");
            DateTimeFormatter month = DateTimeFormat.forPattern("MMM");
            DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("d"+dateSuffix);
        return month.print(dateTime) + " " + dateFormatter.print(dateTime) + " "+hourMin.print(dateTime);
    }

    public static long getTimeDiffInMillis(String date, String toDate){
        DateTime d1 = new DateTime(date);
        DateTime d2 = new DateTime(toDate);
        // The result is positive when date is later than toDate, e.g. 3600000 when it is one hour
        // later.
        return d1.getMillis()-d2.getMillis();
    }

    /**
     * @param month need -1, if month = 1, -1 = 0
     */
    public static String convertCalendarToISO8601(int year, int month, int day){
        Calendar cal = Calendar.getInstance();
        // Calendar.set(y, m, d) leaves the hour, minute, second and millisecond at the current
        // time, so the result carries the present time of day and the default zone's offset.
        cal.set(year,month,day);
        DateTime jodatime = new DateTime(cal.getTime());
        return ISODateTimeFormat.dateTime().print(jodatime);
    }

    /**  Force device to use the UTC time standard
     */
    public static String getCurrentDateTimeISO8601(){
        DateTime dt = new DateTime();
        // withZone keeps the same instant and changes only the printed offset, so the output ends
        // in "Z".
        dt = dt.withZone(DateTimeZone.UTC);
        return ISODateTimeFormat.dateTime().print(dt);
    }

    public static boolean isTodayCheckin(String date){

        DateTime d = new DateTime(date);
        // The interval is half-open, from today's local midnight up to but not including the next
        // one. Its length is computed in the default zone, so a daylight-saving day lasts 23 or 25
        // hours.
        return new Interval(DateTime.now().withTimeAtStartOfDay(), Days.ONE)
                .contains(d);

    }

    public static String convertDateFormatPattern(String date, String pattern) {
        DateTime dateTime = new DateTime(date);
        DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern);
        return fmt.print(dateTime);
    }

    public static boolean isYesterdayCheckin(String date){

        DateTime d = new DateTime(date);
        // plusDays(-1) moves the same one-day window back to the previous local day.
        return new Interval(DateTime.now().withTimeAtStartOfDay().plusDays(-1), Days.ONE)
                .contains(d);

    }

    public static boolean checkIsAfter(String date) {
        DateTime now = new DateTime();
        DateTime dateTime = new DateTime(date);
        // The comparison is strict: a date equal to the current instant gives false, and the same
        // holds in checkIsBefore.
        return now.isAfter(dateTime);
    }

    public static boolean checkIsBefore(String startdate) {
        DateTime now = new DateTime();
        DateTime dateTime = new DateTime(startdate);
        return now.isBefore(dateTime);
    }

    public static String dateConvert(String date, int offset) {
        DateTime checkinDate = new DateTime(date);
        //Only the date is relevant
        DateTime today = checkinDate.withTimeAtStartOfDay().plusDays(offset);
        // The interval is built only to read back its start, which equals today.
        Interval r = new Interval(today, Days.ONE);

        DateTime todayS = r.getStart();

        // For example, an offset of -1 applied to an input at 15:00 prints the previous day at
        // 00:00:00.000 with the default zone's offset.
        return todayS.toDateTimeISO().toString();
    }


    /**
     * Each of the three timestamps has its own key, so saving one never overwrites the others.
     */
    private static final String KEY_DATETIME_FOR_PRODUCT = "TIME";
    public static void saveProductDateTime(Context context, String time){
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(KEY_DATETIME_FOR_PRODUCT,time);
        // apply() writes to disk asynchronously, but a load made right afterwards already sees the
        // new value in memory.
        editor.apply();
    }

    public static String loadProductDateTime(Context context){
        // A null context gives the same empty string as a value that was never saved.
        if(context!=null){
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
            return preference.getString(KEY_DATETIME_FOR_PRODUCT,"");
        }else{
            return "";
        }
    }

    private static final String KEY_DATETIME_FOR_POI = "TIME_POI";
    public static void savePoiDateTime(Context context, String time){
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(KEY_DATETIME_FOR_POI,time);
        editor.apply();
    }

    public static String loadPoiDateTime(Context context){
        if(context!=null){
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
            return preference.getString(KEY_DATETIME_FOR_POI,"");
        }else{
            return "";
        }
    }

    private static final String KEY_DATETIME_FOR_FORUM = "TIME_FORUM";
    public static void saveForumDateTime(Context context, String time){
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(KEY_DATETIME_FOR_FORUM,time);
        editor.apply();
    }

    public static String loadForumDateTime(Context context){
        if(context!=null){
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
            return preference.getString(KEY_DATETIME_FOR_FORUM,"");
        }else{
            return "";
        }
    }

    public static String getDefaultLastGetDate() {
        Calendar cal = Calendar.getInstance();
        // Month 0 is January. The time-of-day fields keep the current time, and the chosen pattern
        // prints no zone offset.
        cal.set(1970,0,1);
        DateTime jodatime = new DateTime(cal.getTime());
        return ISODateTimeFormat.dateHourMinuteSecondMillis().print(jodatime);

    }
}

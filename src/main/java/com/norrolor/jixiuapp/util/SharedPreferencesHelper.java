/*
 * Stores small user settings and timestamps in the app's default SharedPreferences, always reached
 * through the application context. Most setters write with apply, which returns at once and saves
 * in the background; the contest flag uses commit, which writes synchronously. When a key is
 * absent, each reader supplies its own default: empty text, -1 for getInt, 0 for the fan count,
 * false for the download flag and true for the contest flag. Date setters record the current
 * instant as Joda ISO text, and the check-in pair keys its value by the cached user name.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norrolor.jixiuapp.domain.token.UserCache;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class SharedPreferencesHelper {

    /**
     * Preference keys shared by the matching setter and getter pairs below.
     */
    private static final String defaultEmail = "defaultEmail";
    private static final String defaultName = "defaultName";
    private static final String userName = "userName";
    private static final String contestAvailable = "contestAvailable";
    private static final String selectLanguage="SelectLanguage";

    public static void setDefaultEmail(Context context, String email) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putString(defaultEmail, email)
                .apply();
    }

    public static String getDefaultEmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString(defaultEmail, "");
    }

    public static void setDefaultName(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putString(defaultName, name)
                .apply();
    }

    /**
     * Falls back to the value saved by setUserName when no default name is stored or the stored
     * one is empty.
     */
    public static String getDefaultName(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String name = pref.getString(defaultName, "");
        if(TextUtils.isEmpty(name)){
            name=pref.getString(userName,"");
        }
        return name;
    }

    public static void setUserName(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putString(userName, name)
                .apply();
    }

    public static String getUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString(userName, "");
    }

    /**
     * commit blocks until the value is written and returns a success flag, which is ignored here.
     */
    public static void setContestStatus(Context context, boolean isAvailable) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putBoolean(contestAvailable, isAvailable)
                .commit();
    }
    public static boolean getContestStatus(Context context) {
        // Defaults to true, so the contest counts as available until something stores false.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(contestAvailable, true);
    }
    public static void setString(Context context,String key,String value){
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putString(key, value)
                .apply();
    }
    /**
     * Returns "" both for a missing key and for a stored empty string; use contain to tell these
     * apart.
     */
    public static String getString(Context context,String key){
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString(key,"");
    }
    public static boolean contain(Context context,String key){
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .contains(key);
    }
    public static void setSelectlanguage(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putString(selectLanguage, language)
                .apply();
    }

    public static String getSelectLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString(selectLanguage, "");
    }
    public static void setInt(Context context,String key,int value){
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putInt(key, value)
                .apply();
    }
    /**
     * -1 means the key is absent, so callers cannot tell this from a stored -1.
     */
    public static int getInt(Context context,String key){
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getInt(key, -1);
    }
    public static void setLastGetDate(Context context)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // Takes the current instant in UTC; toString gives ISO-8601 text that carries the zone,
        // and that text is what gets stored.
        DateTime dateTime = new DateTime(DateTimeZone.UTC);

        preferences
            .edit()
            .putString("last_get_date", dateTime.toString())
            .apply();
    }
    public static void setLastUnreadMessageGetDate(Context context)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        DateTime dateTime = new DateTime(DateTimeZone.UTC);

        preferences
            .edit()
            .putString("last_unread_message_get_date", dateTime.toString())
            .apply();
    }

    /**
     * Works like the two fixed-key setters above but with a key chosen by the caller;
     * getLastCheckDate reads the value back.
     */
    public static void setLastCheckDate(Context context, String key)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        DateTime dateTime = new DateTime(DateTimeZone.UTC);

        preferences
                .edit()
                .putString(key, dateTime.toString())
                .apply();
    }

    public static String getLastCheckDate(Context context, String key)
    {
        // Reads the key twice. When the value is missing or empty, the default from
        // JodaTimeConverter is returned instead.
        return !TextUtils.isEmpty(getString(context, key)) ? getString(context, key) : JodaTimeConverter.getDefaultLastGetDate();
    }

    public static void setDownloadVideoComplete(Context context, boolean isComplete) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putBoolean("Download_video_complete", isComplete)
                .apply();
    }

    public static boolean getDownloadVideoComplete(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean("Download_video_complete", false);
    }
    public static void setNumberofFans(Context context,int  fansCount) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putInt("Fans_count", fansCount)
                .apply();
    }
    public static int getNumberofFans(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getInt("Fans_count",0);
    }
    /**
     * Keys the entry as last_check_in_date@@@ followed by the cached user name, so each user keeps
     * a separate check-in. The value is the start of today in the device's default time zone, not
     * UTC.
     */
    public static void setLastCheckInDate(Context context){
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putString("last_check_in_date"+"@@@"+ UserCache.getUserName(context), new DateTime().withTimeAtStartOfDay().toString())
                .apply();
    }
    public static boolean isLastCheckInOnToday(Context context){
        String date = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString("last_check_in_date"+"@@@"+UserCache.getUserName(context),"");
        // Compares the stored text with today's start-of-day text, and an absent entry gives
        // false. Because the whole ISO text is compared, the offset is part of the match, so a
        // date saved under another time zone does not count as today.
        return !TextUtils.isEmpty(date)?date.equals(new DateTime().withTimeAtStartOfDay().toString()):false;

    }
}

/*
 * Keeps the user's language code in the default SharedPreferences and applies it to the JVM
 * default Locale and to the given context's Resources configuration. onCreate re-applies the saved
 * code, or the current default language if none is saved. setLocale both saves and applies a code.
 * The query methods read either the saved code or the current default locale.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Provides functionality to manage application locale
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE_CODE = "Locale.Helper.Selected.Language";

    public static void onCreate(Context context) {
        // On first run this saves the device language through setLocale, so isSelected returns
        // true afterwards even if the user never chose a language.
        String persistedData = getPersistedData(context, Locale.getDefault().getLanguage());
        setLocale(context, persistedData);
    }

    /**
     * Returns actual selected language
     */
    public static String getLanguage(Context context) {
        return getPersistedData(context, Locale.getDefault().getLanguage());
    }

    /**
     * Returns actual selected language, or an empty string if none was saved
     */
    public static String getLanguageWithoutDefault(Context context) {
        return getPersistedData(context, "");
    }

    /**
     * Changes application locale and persists new language
     */
    public static void setLocale(Context context, String language) {
        // persist uses apply(), so the new code is visible to readers at once while
        // updateResources changes the live configuration.
        persist(context, language);
        updateResources(context, language);
    }

    /**
     * Retrieves locale abbreviation
     */
    private static String getPersistedData(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE_CODE, defaultLanguage);
    }

    /**
     * Saves locale abbreviation
     */
    private static void persist(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE_CODE, language);
        editor.apply();
    }

    /**
     * Changes application locale
     */
    private static void updateResources(Context context, String language) {
        Locale locale;
        // new Locale(language) takes the whole string as a language code, so "en" gets no country.
        // Only "zh_tw" and "zh_cn", in any case, are mapped below to the constants that carry a
        // country.
        locale = new Locale(language);

        if(language.equalsIgnoreCase("zh_tw")){
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (language.equalsIgnoreCase("zh_cn")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }

        //Changes old locale into a new one.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // This changes only the Resources reached through this context; the default Locale set
        // above is global to the process.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isSelected(Context context){
        String lang = getLanguageWithoutDefault(context);
        // Any non-empty stored code counts as selected, including one stored by onCreate.
        if(TextUtils.isEmpty(lang)){
            return false;
        }else{
            return true;
        }
    }

    public static boolean isChineseLocale(){
        // Matches plain "zh" or zh-CN exactly; zh-TW, zh-HK, or any locale with a script or
        // variant returns false.
        return Locale.getDefault().equals(Locale.CHINESE) || Locale.getDefault().equals(Locale.CHINA) || Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE);
    }

    public static boolean isTraditionalChineseLocale(){
        return Locale.getDefault().equals(Locale.TRADITIONAL_CHINESE);
    }

}

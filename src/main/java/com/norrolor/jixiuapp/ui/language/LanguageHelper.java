/*
 * Keeps the app-wide language choice in static fields and applies a stored choice to the
 * application's resources. checkSharePref parses the JSON LanguageSetting stored under
 * "CHANGE_LANGUAGE" through SharedPrefsHelper and fills languageName, AppKey and changeLanguage,
 * which SelectLanguageActivity reads straight afterwards. setLocale works on its own, reading the
 * setting through Util.getLanguage and pushing it into the default Locale and the resource
 * configuration.
 */
package com.norrolor.jixiuapp.ui.language;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.norrolor.jixiuapp.ui.network.SharedPrefsHelper;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.Locale;

public final class LanguageHelper {
    /**
     * Stays false until checkSharePref finds a stored setting, and SelectLanguageActivity shows
     * its language dialog while it is false.
     */
    public static boolean changeLanguage = false;
    public static String languageName;
    public static String AppKey;

    public static void setLocale(final Context context) {
        Context ctx = context.getApplicationContext();
        LanguageSetting setting = Util.getLanguage(ctx);
        // With no setting or an empty name the current locale is left untouched.
        if (setting != null && !TextUtils.isEmpty(setting.getLanguageName())) {
            String lang = setting.getLanguageName();
            if (!TextUtils.isEmpty(lang)) {
                // The code is lowercased with US rules so that "EN" becomes "en" whatever the
                // device locale, and the country is left empty.
                Locale locale = new Locale(lang.toLowerCase(Locale.US), "");
                Locale.setDefault(locale);
                Configuration config = ctx.getResources().getConfiguration();
                config.locale = locale;
                // Applies the changed configuration to the application context's resources, so
                // later lookups through that context use the chosen language.
                ctx.getResources().updateConfiguration(config, ctx.getResources().getDisplayMetrics());
            }
        }
    }

    public static void checkSharePref(Context context) {
        String singlePair = SharedPrefsHelper.getSinglePair(context, "CHANGE_LANGUAGE");
        // When nothing is stored, all three static fields keep their previous values.
        if (!TextUtils.isEmpty(singlePair)) {

            LanguageSetting setting = LanguageSetting.deserialize(singlePair);

            if (!TextUtils.isEmpty(setting.getLanguageName())) {

                // Any code other than ko, en or zh falls back to "ko", and every branch loads the
                // same app key string resource.
                switch (setting.getLanguageName()) {
                    case "ko":
                        languageName = "ko";
                        AppKey = context.getString(R.string.agmo_jx_appKey);
                        break;
                    case "en":
                        languageName = "en";
                        AppKey = context.getString(R.string.agmo_jx_appKey);
                        break;
                    case "zh":
                        languageName = "zh";
                        AppKey = context.getString(R.string.agmo_jx_appKey);
                        break;
                    default:
                        languageName = "ko";
                        AppKey = context.getString(R.string.agmo_jx_appKey);
                        break;
                }
            }
            // The flag mirrors the stored value and is set even when the language name was empty.
            if (setting.isChangeLanguage()) {
                changeLanguage = true;
            } else {
                changeLanguage = false;
            }

        }
    }


}

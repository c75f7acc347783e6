/*
 * Applies a user's theme settings to views: a name colour from a ThemeSetting and a badge image
 * from a URL, each with a fallback resource.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.ThemeSetting;

public class UserThemeSettingUtil {

    /**
     * Uses the setting's colour only for a non-empty NameColor; otherwise textColor is read as a
     * colour resource id. Color.parseColor throws on an unparseable value.
     */
    public static void setThemeSetting(Context context, ThemeSetting themeSetting, TextView title, int textColor) {
        if(themeSetting.getColumnName().equals("NameColor") && !TextUtils.isEmpty(themeSetting.getColumnValue())) {
            if(title != null) {
                title.setTextColor(Color.parseColor(themeSetting.getColumnValue()));

            }
        } else if(title != null) {
            title.setTextColor(context.getResources().getColor(textColor));
        }
    }

    /**
     * A null badge is skipped, and an empty or null url shows defaultResource.
     */
    public static void setBadge(Context context, String url, ImageView badge, int defaultResource) {
        if(badge != null) {
            if(!TextUtils.isEmpty(url)) {
                AgmoImageLoader.glideLoader(context, badge, url);
            } else {
                badge.setImageResource(defaultResource);
            }
        }
    }

}

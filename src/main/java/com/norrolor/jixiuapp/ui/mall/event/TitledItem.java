/*
 * Holds a title and returns it with null or empty turned into an empty string.
 */
package com.norrolor.jixiuapp.ui.mall.event;

import android.text.TextUtils;

public class TitledItem {
    private String title;

    public TitledItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }
}

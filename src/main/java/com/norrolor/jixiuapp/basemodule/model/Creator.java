/*
 * AppUser subclass whose getName prefers a non-empty NickName, then a non-empty Name, and returns
 * an empty string when both are null or empty.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

/**
 * Convenient class to handles: Admin
 */
public class Creator extends AppUser {
    public static final int ADMIN = 2;

    @Override
    public String getName() {
        String name = "";
        if (!TextUtils.isEmpty(NickName)) {
            name = NickName;
        } else if (!TextUtils.isEmpty(Name)) {
            name = Name;
        }

        return name;
    }

}

/*
 * Slim user view for chat lists: identity and contact fields plus the last message, its date and
 * an unread count. It is made either directly from JSON or through AppUser.toAppUserMessaging.
 * Equality and hashing depend only on AppUserId, so one conversation partner maps to one entry in
 * a set or map.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppUserMessaging {
    public String AppUserId;
    public String Name;
    public String NickName;
    public String ThumbnailUrl;
    public String ImageUrl;
    public String PhoneNumber;
    public String Email;
    public int Role;
    public String LastMessage;
    public String LastMessageDate;
    public int TotalUnread;

    /**
     * Prefers a non-empty NickName. Unlike AppUser.getName, there is no default, so this returns
     * Name even when Name is null.
     */
    public String getName() {
        if(!TextUtils.isEmpty(NickName))
            return NickName;
        return Name;
    }
    public static AppUserMessaging deserialize(String jsonString){
        return new Gson().fromJson(jsonString,AppUserMessaging.class);
    }

    /**
     * Returns an ArrayList typed as List; the TypeToken keeps the element type through erasure.
     */
    public static List<AppUserMessaging> toList(String jsonString){
        return new Gson().fromJson(jsonString, new TypeToken<ArrayList<AppUserMessaging>>(){}.getType());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Only AppUserId enters the hash: 31 * 1 + id hash, or 31 when the id is null.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((AppUserId == null) ? 0 : AppUserId.hashCode());
        return result;
    }

    /**
     * Equal when both ids are null or the ids match. The message fields and unread count are
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // getClass comparison means a subclass instance never equals a plain AppUserMessaging.
        // This differs from AppUser's instanceof check.
        if (getClass() != obj.getClass())
            return false;
        AppUserMessaging other = (AppUserMessaging) obj;
        if (AppUserId == null) {
            if (other.AppUserId != null)
                return false;
        } else if (!AppUserId.equals(other.AppUserId))
            return false;
        return true;
    }
}

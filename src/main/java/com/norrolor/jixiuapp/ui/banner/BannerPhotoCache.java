package com.norrolor.jixiuapp.ui.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.domain.token.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class BannerPhotoCache {
    private static final String cacheFileName = "com.norrolor.cache."
            + BannerPhotoCache.class.getSimpleName();
    private static ArrayList<Photo> cachedPhotos= null;

    /**
     * Returns one list shared for the whole process. It is loaded on the first call, first from
     * the cache file and otherwise from the "banner_list" preference. Later calls get the same
     * list until writePhotos replaces it.
     */
    public static ArrayList<Photo> getInstance(Context parent) {
        parent = parent.getApplicationContext();

        if ( cachedPhotos== null) {
            cachedPhotos = loadPhotos(parent);
        }
        return cachedPhotos;
    }

    private static ArrayList loadPhotos(Context parent) {
        String content= "";
        try {
            File f= parent.getFileStreamPath(cacheFileName);
            content= FileUtils.readFile(f);
        } catch (IOException e) {
            // no cache file yet, fall back to the preferences below
        }
        // A missing or empty cache file falls through to the preference. If that is empty too,
        // Gson returns null for the empty string, so cachedPhotos stays null and the next
        // getInstance tries loading again.
        if (TextUtils.isEmpty(content)){
            SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(parent);
            content= prefs.getString("banner_list","");
        }

        Gson gson= new Gson();
        Type type = new TypeToken<ArrayList<Photo>>(){}.getType();
        return gson.fromJson(content, type);
    }

    public static void writePhotos(Context parent, ArrayList<Photo> photos) {
        // The in-memory list is replaced before the file write, so getInstance returns it even
        // when the write throws.
        cachedPhotos= photos;
        try {
            File f= parent.getFileStreamPath(cacheFileName);
            FileUtils.writeFile(f, photos.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

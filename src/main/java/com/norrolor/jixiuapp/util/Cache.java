package com.norrolor.jixiuapp.util;

import android.util.LruCache;

/**
 * One in-memory cache for the whole process; screens hand values to each other through it by
 * string key.
 */
public class Cache {

    private static Cache instance;

    private final LruCache<String, Object> lru = new LruCache<>(100);

    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    public LruCache<String, Object> getLru() {
        return lru;
    }
}

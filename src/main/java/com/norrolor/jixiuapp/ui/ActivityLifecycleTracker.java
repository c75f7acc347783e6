/*
 * Registered as lifecycle callbacks, it keeps a single slot on MyApplication pointing at the
 * foreground activity. A resume stores the activity, and a pause or destroy clears the slot only
 * if that same activity is still stored. All other lifecycle and component callbacks do nothing.
 */
package com.norrolor.jixiuapp.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Keeps MyApplication's current activity pointing at the resumed activity, and clears it when that
 * activity pauses or is destroyed.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Activities that are not AppCompatActivity are skipped, so the slot keeps its previous
        // value.
        if (activity instanceof AppCompatActivity) {
            MyApplication.setCurrentActivity((AppCompatActivity) activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        clear(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        clear(activity);
    }

    private static void clear(Activity activity) {
        // The identity check matters when events interleave. If activity A pauses after activity B
        // has already resumed, B stays stored, and a destroy for a background activity leaves the
        // current one in place.
        if (activity == MyApplication.getCurrentActivity()) {
            MyApplication.setCurrentActivity(null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}

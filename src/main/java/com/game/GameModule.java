/*
 * Keeps process-wide static state for the game code: an Android context, the app core, the current
 * user and a shared job queue. init builds this once, presenters queue jobs through getJobManager,
 * and the URL builders read the core and the user's access token through the static getters. init
 * must therefore run before either of them is used.
 */
package com.game;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

/**
 * This is the initializer class of the app. This class is to be used before using the other
 * classes within this module
 */
public class GameModule {
    private static GameModule instance = null;
    private static Context context;
    private static JobManager jobManager;
    private static AppCore appCore;
    private static AppUser user;

    private GameModule(Context context, AppCore core, AppUser user) {

        GameModule.context = context;
        GameModule.appCore = core;
        GameModule.user = user;

        // The job queue keeps between one and three consumer threads, adds consumers as pending
        // jobs per consumer pass the load factor of 3, and lets idle consumers live 120 seconds;
        // the logger reports debug as off.
        Configuration config = new Configuration.Builder(GameModule.context)
                .customLogger(new CustomLogger() {
                    @Override
                    public boolean isDebugEnabled() {
                        return false;
                    }

                    @Override
                    public void d(String text, Object... args) {
                        String.format(text, args);
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        String.format(text, args);
                    }

                    @Override
                    public void e(String text, Object... args) {
                        String.format(text, args);
                    }
                })
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .build();

        GameModule.jobManager = new JobManager(GameModule.context, config);
    }

    public static void init(Context context, AppCore core, AppUser user) {
        // The first call wins; later calls are ignored even with a different context, core or
        // user, until resetInstance clears the marker.
        if (instance == null) {
            instance = new GameModule(context, core, user);
        }
    }

    /**
     * Works without init and swaps the user whose access token every later URL build reads.
     */
    public static void setUser(AppUser appUser) {
        GameModule.user = appUser;
    }

    public static Context getContext() {
        // With assertions enabled, a getter called before init fails with this message; otherwise
        // it returns null.
        assert context != null : "Initialize GameModule  before getContext()";
        return context;
    }

    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize GameModule  before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore() {
        assert appCore != null : "Initialize GameModule  before getAppCore()";
        return appCore;
    }

    public static AppUser getUser() {
        assert user != null : "Initialize GameModule  before getUser()";
        return user;
    }

    public static void resetInstance() {
        // Clears only the marker: the static fields keep their values until the next init replaces
        // them and builds a new job manager.
        instance = null;
    }
}

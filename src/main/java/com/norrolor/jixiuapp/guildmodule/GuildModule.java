/*
 * Keeps process-wide guild module state in static fields: the Android context, app core, current
 * user and a background job manager. init must run before any getter, and later init calls are
 * ignored while an instance exists. The getters check for null only with assert, which is active
 * only when assertions are enabled, so an early call can quietly return null. setUser swaps the
 * user without rebuilding anything else.
 */
package com.norrolor.jixiuapp.guildmodule;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;

public class GuildModule {
    private static Context context;
    private static GuildModule instance;
    private static AppCore appCore;
    private static AppUser user;
    private static JobManager jobManager;

    private GuildModule(Context context, AppCore appCore, AppUser user) {
        this.context = context;
        this.appCore = appCore;
        this.user = user;
        // The logger only formats its messages and discards them.
        com.path.android.jobqueue.config.Configuration jobConfig = new com.path.android.jobqueue.config.Configuration.Builder(this.context)
                .customLogger(new com.path.android.jobqueue.log.CustomLogger() {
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

        // Built once per instance with the configuration above. It runs one to three consumer
        // threads, adds consumers as queued jobs per consumer pass the load factor of 3, and keeps
        // idle consumers for 120 seconds.
        jobManager = new JobManager(this.context, jobConfig);
    }

    public static void init(Context context, AppCore appCore, AppUser user) {
        if (instance == null) {
            instance = new GuildModule(context, appCore, user);
        }
    }

    public static void setUser(AppUser user) {
        GuildModule.user = user;
    }

    public static Context getContext() {
        assert context != null : "Initialize Guild Module before getContext()";
        return context;
    }

    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize Guild Module before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore() {
        assert appCore != null : "Initialize Guild Module before getAppCore()";
        return appCore;
    }

    public static AppUser getUser() {
        assert user != null : "Initialize Guild Module before getUser()";
        return user;
    }

    /**
     * Deletes the whole guild database file by name, which must stay equal to
     * GuildDataEntry.DB_NAME.
     */
    public static void clearCacheData() {
        getContext().deleteDatabase("GUILD.db");
    }

    /**
     * Clears only the singleton guard, so the next init builds a new module and job manager. Until
     * then the old context, core, user and job manager stay in the static fields.
     */
    public static void resetInstance() {
        instance = null;
    }
}

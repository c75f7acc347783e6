/*
 * Holds process-wide state in static fields: the Android Context, the AppCore settings, the
 * current AppUser and a JobManager. init fills them once, and later init calls are ignored until
 * resetInstance clears the guard. setUser replaces only the user. The getters check for null only
 * through Java assertions, which run only when assertions are enabled, so a getter called before
 * init can return null.
 */
package com.d.a.b.app;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class AppModule {
    /**
     * Serves only as the guard for init; the getters read the static fields, not this object.
     */
    private static AppModule instance;
    private static Context context;
    private static JobManager jobManager;
    private static AppUser user;
    private static AppCore appCore;

    /**
     * Also builds the job queue: one to three consumer threads, load factor 3 (pending jobs per
     * consumer before another consumer starts), and idle consumers kept alive for 120 seconds.
     */
    private AppModule(Context context, AppCore appCore, AppUser user) {
        AppModule.context = context;
        AppModule.appCore = appCore;
        AppModule.user = user;
        Configuration config = new Configuration
                .
                Builder(context)
                .customLogger(logger)
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .build();

        jobManager = new JobManager(context, config);
    }

    public static void init(Context context, AppCore appCore, AppUser user) {
        // A second init with different arguments is ignored, leaving the first context, core and
        // user in place.
        if (instance == null) {
            instance = new AppModule(context, appCore, user);
        }
    }

    /**
     * Replaces only the user. URLs built afterwards carry the new user's access token, because
     * UrlBuilder reads it on every call.
     */
    public static void setUser(AppUser user) {
        AppModule.user = user;
    }

    public static Context getContext() {
        assert context != null : "Initialize ProductModule  before getContext()";
        return context;
    }

    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize ProductModule  before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore() {
        assert appCore != null : "Initialize ProductModule  before getAppCore()";
        return appCore;
    }

    public static AppUser getUser() {
        assert user != null : "Initialize ProductModule  before getUser()";
        return user;
    }

    /**
     * Clears only the guard. The static context, core, user and job manager keep their values
     * until the next init overwrites them and creates a new JobManager.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * The logger passed to the job queue. Debug is reported as off, and each method formats its
     * message and discards the result, so nothing is output.
     */
    private static CustomLogger logger = new CustomLogger() {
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
    };
}

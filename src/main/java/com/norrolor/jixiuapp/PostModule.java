/*
 * Holds process-wide posting state in static fields: a context, an app core, a user and a job
 * queue. init must run first; it builds the single instance once, and the private constructor
 * fills the static fields and creates the JobManager. The static getters then read those fields
 * from anywhere, using asserts to check that init has run. The user can be replaced later without
 * calling init again, and resetInstance lets the next init rebuild everything.
 */
package com.norrolor.jixiuapp;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class PostModule {
    private static PostModule instance;
    private static Context context;
    private static JobManager jobManager;
    private static AppCore appCore;
    private static AppUser user;

    public static void init(Context context, AppCore appCore, AppUser user) {
        // While an instance exists, later calls do nothing and their arguments are dropped. After
        // resetInstance, the next call runs the constructor again and creates a new JobManager.
        if(instance == null) {
            instance = new PostModule(context, appCore, user);
        }
    }

    private PostModule(Context context, AppCore appCore, AppUser user) {
        PostModule.context = context;
        PostModule.appCore = appCore;
        PostModule.user = user;

        // The queue runs between one and three consumers, with load factor 3 and a consumer
        // keep-alive of 120. The custom logger reports debug as disabled.
        Configuration jobConfig = new Configuration.Builder(PostModule.context).customLogger(new CustomLogger() {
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
        }).minConsumerCount(1).maxConsumerCount(3).loadFactor(3).consumerKeepAlive(120).build();

        jobManager = new JobManager(PostModule.context, jobConfig);
    }

    /**
     * Replaces only the user; the context, core and job manager stay as init set them.
     */
    public static void setUser(AppUser user) {
        PostModule.user = user;
    }

    public static Context getContext() {
        assert context != null : "Initialize Post Module before getContext()";
        return context;
    }

    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize Post Module before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore() {
        assert appCore != null : "Initialize Post Module before getAppCore()";
        return appCore;
    }

    public static AppUser getUser() {
        assert user != null : "Initialize Post Module before getUser()";
        return user;
    }

    /**
     * Deletes the Forum.db database through the stored context, so init must have run.
     */
    public static void clearCacheData() {
        getContext().deleteDatabase("Forum.db");
    }

    /**
     * Clears only the instance reference; the static fields keep their values until the next init
     * overwrites them.
     */
    public static void resetInstance() {
        instance = null;
    }
}

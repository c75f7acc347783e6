/*
 * Holds app-wide state in static fields: a context, an app core and a job queue. init builds the
 * single instance once, and the private constructor stores the arguments and creates the
 * JobManager. The static getters used by the URL builder and the jobs read these fields, with
 * asserts checking that init ran first. resetInstance allows a later init to rebuild them.
 */
package com.norrolor.jixiuapp.a;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class AppModule {
    private static AppModule instance;
    private static Context context;
    private static JobManager jobManager;
    private static AppCore appCore;

    public static void init(Context context, AppCore appCore) {
        // Repeat calls are ignored while an instance exists, so a second context or core passed
        // here has no effect.
        if(instance == null) {
            instance = new AppModule(context, appCore);
        }
    }

    private AppModule(Context context, AppCore appCore) {
        AppModule.context = context;
        AppModule.appCore = appCore;

        // The queue keeps one to three consumers, with load factor 3 and keep-alive 120, and the
        // logger reports debug as off.
        Configuration jobConfig = new Configuration.Builder(AppModule.context).customLogger(new CustomLogger() {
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

        jobManager = new JobManager(AppModule.context, jobConfig);
    }

    public static Context getContext() {
        assert context != null : "Initialize AppModule before getContext()";
        return context;
    }

    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize AppModule before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore() {
        assert appCore != null : "Initialize AppModule before getAppCore()";
        return appCore;
    }

    /**
     * Only the instance is cleared; the context, core and job manager stay set until init runs
     * again.
     */
    public static void resetInstance() {
        instance = null;
    }
}

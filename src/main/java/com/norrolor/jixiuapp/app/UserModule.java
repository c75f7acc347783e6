/*
 * Holds the process-wide Context, AppCore and a configured JobManager in static fields that are
 * built once by init and then read through static getters, for example by ApiUrls. init must run
 * before any getter. The getters check for null only through assert, which acts only when
 * assertions are enabled; otherwise they return null.
 */
package com.norrolor.jixiuapp.app;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class UserModule {

    private static Context context;

    private static JobManager jobManager;

    private static AppCore appCore;

    private static UserModule instance;

    private UserModule(Context context, AppCore appCore) {
        this.context = context;
        this.appCore = appCore;

        // The job queue is built here once and runs between one and three consumers, with load
        // factor 3 and keep-alive 120.
        Configuration jobConfig = new Configuration.Builder(this.context).customLogger(new CustomLogger() {
            @Override
            public final boolean isDebugEnabled() {
                return false;
            }

            @Override
            public final void d(String format, Object... arg) {
                String.format(format, arg);
            }

            @Override
            public final void e(Throwable t, String format, Object... arg) {
                String.format(format, arg);
            }

            @Override
            public final void e(String format, Object... arg) {
                String.format(format, arg);
            }
        }).minConsumerCount(1).maxConsumerCount(3).loadFactor(3).consumerKeepAlive(120).build();
        jobManager = new JobManager(this.context, jobConfig);
    }

    /**
     * A second call is ignored while an instance exists, even if it passes a different context or
     * AppCore.
     */
    public static void init(Context context, AppCore appCore) {
        if (instance == null)
            instance = new UserModule(context, appCore);
    }

    public static Context getContext() {
        assert context != null : "Initialize User Module before getContext()";
        return context;
    }

    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize User Module before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore(){
        assert appCore != null : "Initialize User Module before getAppCore()";
        return appCore;
    }

    /**
     * Clears only the instance reference. The static context, AppCore and JobManager stay set
     * until the next init replaces them and builds a new JobManager.
     */
    public static void resetInstance() {
        instance = null;
    }

}

/*
 * Holds process-wide static state for the SDK: an Android Context and a JobManager built from it.
 * init creates the single SdkContext, and its constructor fills both static fields, so init or a
 * direct construction must run before getContext or getJobManager. resetInstance clears only the
 * instance reference; the stored context and job manager stay until the next construction replaces
 * them.
 */
package com.umeng;

import android.content.Context;

import com.path.android.jobqueue.JobManager;

public class SdkContext {

    private static Context context;
    private static SdkContext instance;
    private static JobManager jobManager;

    public SdkContext(Context context) {
        // Assigns the static field through this, so each construction overwrites the context
        // shared by every caller.
        this.context = context;


        // Create JobManager instance with a silent custom logger and consumer limits
        com.path.android.jobqueue.config.Configuration config = new com.path.android.jobqueue.config.Configuration.Builder(this.context)
                .customLogger(new com.path.android.jobqueue.log.CustomLogger() {
                    @Override
                    public boolean isDebugEnabled() {
                        return false;
                    }

                    @Override
                    public void d(String message, Object... args) {
                        // The formatted string is discarded, but formatting still runs and can
                        // throw if message and args do not match.
                        String.format(message, args);
                    }

                    @Override
                    public void e(Throwable throwable, String message, Object... args) {
                        String.format(message, args);
                    }

                    @Override
                    public void e(String message, Object... args) {
                        String.format(message, args);
                    }
                })
                .minConsumerCount(1)// always keep at least one consumer alive
                .maxConsumerCount(3)// up to 3 consumers at a time
                .loadFactor(3)// 3 jobs per consumer
                .consumerKeepAlive(120)// wait 2 minute
                .build();
        jobManager = new JobManager(this.context, config);
    }

    /**
     * Only the first call builds anything; later calls with another Context are ignored until
     * resetInstance.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new SdkContext(context);
        }
    }

    public static Context getContext() {
        // The assert checks only when Java assertions are enabled; otherwise a null context is
        // returned as is.
        assert context != null : "Initialize SocialSdk Module before getContext()";
        return context;
    }
    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize SocialSdk Module before getJobManager()";
        return jobManager;
    }    
    public static void resetInstance() {
        instance = null;
    }
}

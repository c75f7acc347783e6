/*
 * Holds the check-in feature's context, app configuration, signed-in user and single job queue in
 * static fields, which the jobs and URL builders read through the static getters. init must run
 * before any getter or job, because only the private constructor it calls creates the job queue.
 * After the first init, later calls do nothing until resetInstance clears the instance. setAppCore
 * and setUser swap single values without rebuilding the queue.
 */
package com.norrolor.jixiuapp.checkin;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;

public class CheckinModule {

    static private Context context;
    static private JobManager jobManager;
    static private AppUser user;
    private static CheckinModule instance = null;
    private static AppCore appCore;

    /**
     * Only the first call since start, or since resetInstance, has any effect. Arguments to later
     * calls are dropped, including a different context or user.
     */
    public static void init(Context context, AppCore appCore, AppUser user) {
        if (instance == null) {
            instance = new CheckinModule(context, appCore, user);
        }
    }

    /**
     * The static fields are written before the queue is built, so the getters return these values
     * as soon as the queue exists.
     */
    private CheckinModule(Context context, AppCore appCore, AppUser user) {

        CheckinModule.context = context;
        CheckinModule.appCore = appCore;
        CheckinModule.user = user;

        // create a configuration object
        com.path.android.jobqueue.config.Configuration config = new com.path.android.jobqueue.config.Configuration.Builder(context)
                .customLogger(new com.path.android.jobqueue.log.CustomLogger() {
                    // Debug logging is reported as disabled, and the three output methods below
                    // format their text and discard the result.
                    @Override public boolean isDebugEnabled() {
                        return false;
                    }

                    @Override public void d(String text, Object... args) {
                        String.format(text, args);
                    }

                    @Override public void e(Throwable t, String text, Object... args) {
                        String.format(text, args);
                    }

                    @Override public void e(String text, Object... args) {
                        String.format(text, args);
                    }
                })
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)// 3 jobs per consumer
                .consumerKeepAlive(120)// wait 2 minutes
                .build();

        // Built once per init, and every job the presenter queues runs on this manager.
        jobManager = new JobManager(context, config);
    }

    public static Context getContext(){
        // These asserts only fire when assertions are enabled at run time. Otherwise an
        // uninitialised module returns null here, and the caller fails later on.
        assert(context != null) : "Initialize Checkin Module before getContext()";
        return context;
    }

    public static JobManager getJobManager(){
        assert(jobManager != null) : "Initialize Checkin Module before getJobManager()";
        return jobManager;
    }

    public static AppUser getUser(){
        assert(user != null) : "Initialize Checkin Module before getUser()";
        return user;
    }

    public static AppCore getAppCore(){
        assert(appCore != null) : "Initialize Checkin Module before getAppCore()";
        return appCore;
    }

    /**
     * Replaces the values CheckinUrls reads for any URL built after this call. Jobs already queued
     * keep the URL their constructor built.
     */
    public static void setAppCore(AppCore appCore) {
        CheckinModule.appCore = appCore;
    }

    public static void setUser(AppUser user) {
        CheckinModule.user = user;
    }

    /**
     * Clears only the instance reference, so context, queue, user and app core stay until the next
     * init replaces them all with a new JobManager.
     */
    public static void resetInstance(){
        instance = null;

    }
}

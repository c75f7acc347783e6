/*
 * Holds the module's process-wide state in static fields. inti builds one instance, and its
 * constructor stores the context, app core and user and creates a JobManager. The static getters
 * hand these values to callers such as jobs, so inti must run before any getter. resetInstance
 * lets a later inti rebuild everything, including a new JobManager.
 */
package com.norrolor.jixiuapp.baidu;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class BaiduModule {

    private static BaiduModule instance;
    private static Context context;
    private static AppUser user;
    private static AppCore appCore;

    private static JobManager jobManager;

    /**
     * Writes the static fields directly, so each call replaces the shared context, core, user and
     * JobManager, even when made outside inti's guard.
     */
    public BaiduModule(Context context, AppCore appCore,AppUser user) {
        BaiduModule.context = context;

        BaiduModule.appCore = appCore;

        BaiduModule.user = user;

        Configuration jobConfig = new Configuration.Builder(BaiduModule.context)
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

        BaiduModule.jobManager = new JobManager(BaiduModule.context,jobConfig);

    }

    public static void inti(Context context, AppCore appCore, AppUser user){
        if(instance == null){
            instance = new BaiduModule(context,appCore,user);
        }
    }

    public static Context getContext(){
        // These asserts fire only when Java assertions are enabled; otherwise a module that was
        // never initialized returns null here.
        assert context != null:"Initialize Baidu Module before getContext()";
        return context;
    }

    public static JobManager getJobManager(){
        assert jobManager != null:"Initialize Baidu Module before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore(){
        assert appCore != null:"Initialize Baidu Module before getAppCore()";
        return BaiduModule.appCore;
    }

    public static AppUser getUser(){
        assert user != null:"Initialize Baidu Module before getUser()";
        return BaiduModule.user;
    }

    /**
     * Replaces the shared user without rebuilding the instance or the JobManager.
     */
    public static void setUser(AppUser user){
        BaiduModule.user = user;
    }

    /**
     * Clears only the guard; the static fields keep their values until the next inti overwrites
     * them.
     */
    public static void resetInstance(){
        BaiduModule.instance = null;
    }
}

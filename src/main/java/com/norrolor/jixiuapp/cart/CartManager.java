/*
 * Holds the cart module's shared dependencies in static fields that are set through init: the
 * Android context, the app core, the current user and one background job queue. The cart jobs and
 * the URL builders read these values through the static getters. For that reason init must run
 * before any cart job is queued or any URL is built. The job queue is set up here with a silent
 * logger and a pool of one to three consumer threads.
 */
package com.norrolor.jixiuapp.cart;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class CartManager {

    private static CartManager instance;

    private static Context context;

    private static JobManager jobManager;

    private static AppCore appCore;

    private static AppUser user;

    /**
     * The constructor is private so that only init creates an instance. It writes to static
     * fields, so the values stay set after the instance itself is cleared.
     */
    private CartManager(Context context, AppCore appCore, AppUser user) {

        CartManager.context = context;
        CartManager.appCore = appCore;
        CartManager.user = user;

        // The queue keeps between 1 and 3 consumer threads and adds one more for about every 3
        // pending jobs. An idle extra thread stops after 120 seconds.
        Configuration jobConfig = new Configuration.Builder(context)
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
                }).minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120).build();
        jobManager = new JobManager(context, jobConfig);
    }

    /**
     * Only the first call has an effect. Later calls are ignored, even with different arguments,
     * until resetInstance clears the instance, although setUser can still swap the user.
     */
    public static void init(Context context, AppCore appCore, AppUser user) {

        if (instance == null)
            instance = new CartManager(context, appCore, user);
    }

    public static void setUser(AppUser user) {
        CartManager.user = user;
    }

    public static Context getContext() {

        // This check runs only when assertions are enabled. Otherwise a null field is returned as
        // is.
        assert (CartManager.context != null) : "Initialize Post Module before getContext()";

        return context;
    }

    public static JobManager getJobManager() {

        assert (CartManager.jobManager != null) : "Initialize Post Module before getJobManager()";

        return jobManager;
    }

    public static AppCore getAppCore() {

        assert (CartManager.appCore != null) : "Initialize Post Module before getAppCore()";

        return appCore;
    }


    public static AppUser getUser() {

        assert (CartManager.user != null) : "Initialize Post Module before getUser()";

        return user;
    }

    /**
     * Clears only the instance reference. The static fields keep their values until the next init
     * replaces them with a new context, core, user and job manager.
     */
    public static void resetInstance() {
        instance = null;
    }

}

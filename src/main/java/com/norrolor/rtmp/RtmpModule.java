/*
 * Holds module-wide state in static fields so any class can reach it without passing references
 * around. The first init call runs the private constructor, which stores the context, AppCore and
 * AppUser, initializes three other modules with the same values and builds one JobManager. The
 * static getters then return those values. resetAppCore and setUser swap single fields in place.
 * resetInstance only clears the instance, so the next init builds everything again.
 */
package com.norrolor.rtmp;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class RtmpModule {

    private static Context context;
    private static RtmpModule instance;
    private static AppCore appCore;
    private static AppUser user;
    private static JobManager jobManager;

    /**
     * Reached only through init, which calls it at most once while instance is null.
     */
    private RtmpModule(final Context context, final AppCore appCore, AppUser user) {

        RtmpModule.context = context;
        RtmpModule.appCore = appCore;
        RtmpModule.user = user;
        com.norrolor.emoji.AppContextHolder.init(context, appCore);
        com.norrolor.jixiuapp.PostModule.init(context, appCore, user);
        com.norrolor.jixiuapp.a.AppModule.init(context, appCore);

        // The job queue keeps one consumer running and adds more, up to three, as pending jobs
        // rise past the load factor per consumer.
        Configuration config = new Configuration.Builder(context)
                .customLogger(new CustomLogger() {
                    // The logger reports debug as disabled and writes nothing.
                    @Override
                    public boolean isDebugEnabled() {
                        return false;
                    }

                    @Override
                    public void d(String text, Object... args) {
                        // The formatted text is built and dropped, but a malformed format string
                        // can still throw IllegalFormatException here.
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
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(120)//wait 2 minute
                .build();


        jobManager = new JobManager(context, config);

    }


    /**
     * Later calls are ignored while an instance exists, even with a different context or user. Use
     * resetAppCore or setUser to change those values.
     */
    public static void init(Context context, AppCore appCore, AppUser user) {

        if (instance == null)
            instance = new RtmpModule(context, appCore, user);

    }


    public static Context getContext() {
        // The assert is checked only when assertions are enabled. Otherwise a null is returned
        // silently before init.
        assert context != null : "Initialize Broadcast Module before getContext()";
        return context;
    }

    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize Broadcast Module before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore() {
        assert appCore != null : "Initialize Broadcast Module before getAppCore()";
        return appCore;
    }

    public static AppUser getUser() {
        assert user != null : "Initialize Broadcast Module before getUser()";
        return user;
    }

    /**
     * Only this field changes. The modules initialized in the constructor are not initialized
     * again with the new AppCore.
     */
    public static void resetAppCore(AppCore appCore) {
        RtmpModule.appCore = appCore;
    }




    public static void setUser(AppUser user) {
        RtmpModule.user = user;
    }

    /**
     * The static fields keep their values after this call, so the getters still return them. The
     * next init overwrites them all and creates a new JobManager.
     */
    public static void resetInstance() {
        instance = null;
    }


}

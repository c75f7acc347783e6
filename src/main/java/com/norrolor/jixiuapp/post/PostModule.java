/*
 * Keeps the post feature's shared objects in static fields: an Android context, AppCore, the
 * current AppUser and a JobManager. init builds the single instance, and its constructor fills
 * those fields and configures the job queue. Every getter expects init to have run first.
 */
package com.norrolor.jixiuapp.post;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.post.support.PostTableSchema;
import com.path.android.jobqueue.JobManager;

public class PostModule {
    private static Context context;
    private static PostModule instance;
    private static JobManager jobManager;
    private static AppCore appCore;

    private static AppUser user;

    /**
     * The fields are written before the builder reads PostModule.context, so this order must stay.
     */
    private PostModule(Context context, AppCore appCore, AppUser authUser) {
        this.context = context;
        this.appCore = appCore;
        this.user = authUser;

        com.path.android.jobqueue.config.Configuration config = new com.path.android.jobqueue.config.Configuration.Builder(PostModule.context)
                .customLogger(new com.path.android.jobqueue.log.CustomLogger() {
                    // The logger reports debug as off, and its d and e methods compute
                    // String.format but keep no result, so queue logging produces no output.
                    @Override
                    public boolean isDebugEnabled() {
                        return false;
                    }

                    @Override
                    public void d(String s, Object... objects) {
                        String.format(s, objects);
                    }

                    @Override
                    public void e(Throwable throwable, String s, Object... objects) {
                        String.format(s, objects);
                    }

                    @Override
                    public void e(String s, Object... objects) {
                        String.format(s, objects);
                    }
                })
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(120)
                .build();

        jobManager = new JobManager(PostModule.context, config);
    }

    /**
     * Only the first call builds anything, and later calls ignore their arguments. After
     * resetInstance clears instance, the next init builds a new instance and creates a new
     * JobManager as well.
     */
    public static void init(Context context,AppCore appCore, AppUser user) {
        if (instance == null)
            instance = new PostModule(context,appCore,user);
    }

    public static void setUser(AppUser user) {
        PostModule.user = user;
    }

    public static Context getContext() {
        // Asserts run only when assertions are enabled; otherwise this getter and the ones below
        // return null before init.
        assert (context != null) : "Initialize Post Module before getContext()";
        return context;
    }

    public static JobManager getJobManager() {
        assert (jobManager != null) : "Initialize Post Module before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore() {
        assert (appCore != null) : "Initialize Post Module before getAppCore()";
        return appCore;
    }

    public static AppUser getUser() {
        assert (user != null) : "Initialize Post Module before getUser()";
        return user;
    }

    public static void clearCacheData() {
        // This deletes the whole Post.db file, which holds rows for every page, so it needs init
        // to have supplied the context.
        getContext().deleteDatabase(PostTableSchema.DB_NAME);
    }

    /**
     * Only instance is cleared; the static fields keep their old values until the next init
     * overwrites them.
     */
    public static void resetInstance() {
        instance = null;
    }
}

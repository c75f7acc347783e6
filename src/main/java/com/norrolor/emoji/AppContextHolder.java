/*
 * Process-wide holder for the application Context, the AppCore and one shared JobManager.
 * Everything is static and filled by the first init call; the getters only read those fields. init
 * must run before any getter, and the getters' asserts report a missing init only when Java
 * assertions are enabled.
 */
package com.norrolor.emoji;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.path.android.jobqueue.JobManager;

public class AppContextHolder {
    private static Context context;
    private static AppCore appCore;
    private static JobManager jobManager;
    
    private static AppContextHolder instance;
    
    /**
     * Although this is a constructor, it writes static fields (this.context included), so the
     * values it sets are shared by every caller of the static getters.
     */
    private AppContextHolder(Context context, AppCore core) {
	this.context = context;
	appCore = core;
	
	// The job queue keeps between one and three consumer threads, with load factor 3 and a
	// keep-alive of 120, and its logger formats each message but discards it, with debug logging
	// reported as off.
	com.path.android.jobqueue.config.Configuration config = new com.path.android.jobqueue.config.Configuration.Builder(context).customLogger(new com.path.android.jobqueue.log.CustomLogger() {
		@Override
		public final boolean isDebugEnabled() {
		    return false;
		}

		@Override
		public final void d(String text, Object... args) {
		    String.format(text, args);
		}

		@Override
		public final void e(Throwable t, String text, Object... args) {
		    String.format(text, args);
		}

		@Override
		public final void e(String text, Object... args) {
		    String.format(text, args);
		}
	    }).minConsumerCount(1).maxConsumerCount(3).loadFactor(3).consumerKeepAlive(120).build();
	
	jobManager = new JobManager(context, config);
    }
    
    public static void init(Context context, AppCore core) {
	// Only the first call has effect; later calls with another Context or AppCore are ignored and
	// the first values stay.
	if (instance == null) {
	    instance = new AppContextHolder(context, core);
	}
    }

    public static Context getContext() {
        // With assertions disabled, this returns null silently when init has not run.
        assert context != null : "Initialize User Module before getContext()";
        return context;
    }
    
    public static JobManager getJobManager() {
	assert jobManager != null : "Initialize User Module before getJobManager()";
        return jobManager;
    }
    
    public static AppCore getAppCore() {
        assert appCore != null : "Initialize User Module before getAppCore()";
        return appCore;
    }
}

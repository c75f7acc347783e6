/*
 * Keeps the application context, core settings, current user and one job queue manager in static
 * fields so any class can reach them. init must run before the getters, and it builds state only
 * when no instance exists. The user and core can be swapped later through the setters without
 * rebuilding the job manager.
 */
package com.norrolor.jixiuapp.category;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

/**
 * Global state shared in this application.
 */
public class AppContext {

	private static AppContext instance;
	private static Context context;
	private static JobManager jobManager;

	private static AppUser user;
	private static AppCore appCore;

	public static void init(Context contextArg,AppCore coreArg,AppUser userArg) {
		// A second init with different arguments does nothing while the earlier instance is still
		// set, so new arguments take effect only after resetInstance.
		if (instance == null)
			instance = new AppContext(contextArg,coreArg,userArg);
	}

	/**
	 * Application context ctor
	 */
	private AppContext(Context contextArg,AppCore coreArg,AppUser userArg) {
		context = contextArg;
		appCore = coreArg;
		user = userArg;
		
		Configuration config = new Configuration.Builder(context)
				.customLogger(new CustomLogger() {
					
					@Override
					public void e(String message, Object... params) {
						String.format(message, params);
					}
					
					@Override
					public void e(Throwable throwable, String message, Object... params) {

						String.format(message, params);
					}
					
					@Override
					public void d(String message, Object... params) {
						String.format(message, params);
					}
					
					@Override
					public boolean isDebugEnabled() {
						return false;
					}
				})
				.minConsumerCount(1)// always keep at least one consumer alive
				.maxConsumerCount(3)// up to 3 consumers at a time
				.loadFactor(3)// 3 jobs per consumer
				.consumerKeepAlive(120)// wait 2 minute
				.build();
		// The job manager is created once per constructed instance, so resetInstance followed by
		// init builds a new one.
		jobManager = new JobManager(context, config);
	}

	public static Context getContext() {
		// These asserts only fire when Java assertions are enabled; otherwise a getter called
		// before init simply returns null.
		assert context != null : "Initialize Category Module before getContext()";

		return context;
	}

	public static JobManager getJobManager() {
		assert jobManager != null : "Initialize Category Module before getJobManager()";

		return jobManager;
	}
	
	public static AppUser getUser() {
		assert user != null : "Initialize Category Module before getUser()";

		return user;
	}
	
	public static AppCore getAppCore() {
		assert appCore != null : "Initialize Category Module before getAppCore()";

		return appCore;
	}
	
	public static void setAppCore(AppCore appCoreArg) {
		appCore = appCoreArg;
	}
	
	public static void setUser(AppUser userArg) {
		user = userArg;
	}
	
	/**
	 * Only the instance reference is cleared; the static context, user, core and job manager keep
	 * their values until the next init replaces them.
	 */
	public static void resetInstance(){
		instance = null;
	}
}

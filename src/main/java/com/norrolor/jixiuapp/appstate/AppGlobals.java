/*
 * Holds process-wide static state: the application context, the AppCore settings, the current user
 * and a background JobManager. init runs the private constructor, which fills the static fields
 * and builds the job queue, and later reads go through the static getters. Each getter asserts
 * that its field is set, but that check runs only when assertions are enabled, and otherwise the
 * getter can return null. setUser and setAppCore replace values in place without another init.
 */
package com.norrolor.jixiuapp.appstate;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class AppGlobals {

	private static AppGlobals instance;

	private static Context context;
	private static JobManager jobManager;
	private static AppUser user;
	private static AppCore appCore;

	/**
	 * Only the first call has any effect. Later calls, with their new arguments, are ignored until
	 * resetInstance clears the instance.
	 */
	public static void init(Context newContext, AppCore newAppCore, AppUser newUser) {
		if (instance == null) {
			instance = new AppGlobals(newContext, newAppCore, newUser);
		}
	}

	private AppGlobals(Context newContext, AppCore newAppCore, AppUser newUser) {
		context = newContext;
		appCore = newAppCore;
		user = newUser;
		// The queue uses 1 to 3 consumers, a load factor of 3 and a keep-alive of 120. The logger
		// reports debug as disabled and formats each message without printing it.
		Configuration jobConfig = new Configuration.Builder(context).customLogger(new CustomLogger() {
			public boolean isDebugEnabled() {
				return false;
			}

			public void d(String text, Object... args) {
                String.format(text, args);
			}

			public void e(Throwable t, String text, Object... args) {
                String.format(text, args);
			}

			public void e(String text, Object... args) {
                String.format(text, args);
			}
		}).minConsumerCount(1).maxConsumerCount(3).loadFactor(3)
				.consumerKeepAlive(120).build();
		jobManager = new JobManager(context, jobConfig);
	}

	/**
	 *
	 * @return Returns the application context
	 */
	public static Context getContext() {
		assert context != null : "Initialize ScheduleDetails Module before getContext()";
		return context;
	}

	public static JobManager getJobManager() {
		assert jobManager != null : "Initialize ScheduleDetails Module before getJobManager()";
		return jobManager;
	}

	/**
	 * Returns the user information
	 */
	public static AppUser getUser() {
		assert user != null : "Initialize ScheduleDetails Module before getUser()";
		return user;
	}

	/**
	 * Returns the AppCore info
	 * @return AppCore object
	 */
	public static AppCore getAppCore() {
		assert appCore != null : "Initialize ScheduleDetails Module before getAppCore()";
		return appCore;
	}

	public static void setAppCore(AppCore appCore) {
		AppGlobals.appCore = appCore;
	}

	public static void setUser(AppUser user) {
		AppGlobals.user = user;
	}

	// Clears the instance so that init() creates a new one
	public static void resetInstance() {
		// The static fields keep their old values until the next init overwrites them.
		instance = null;
	}
}

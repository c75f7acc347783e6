package com.norrolor.emoji;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.g.a.a.f_2;

/**
 * Process-wide holder for the context, AppCore and job manager, which init must set. Java
 * assertions are off by default, so before init the getters normally return null.
 */
public class AppContextHolder {
    private static Context context;
    private static AppCore appCore;
    private static f_2 jobManager;
    
    private static AppContextHolder instance;
    
    private AppContextHolder(Context context, AppCore core) {
	this.context = context;
	appCore = core;
	
	// The custom logger reports debug as disabled and discards every message after formatting it.
	com.g.a.a.b.a_2 config = new com.g.a.a.b.a_2.a_3(context).customLogger(new com.g.a.a.e.a_2() {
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
	
	jobManager = new f_2(context, config);
    }
    
    /**
     * Only the first call has any effect. Later calls with another context or core are ignored.
     */
    public static void init(Context context, AppCore core) {
	if (instance == null) {
	    instance = new AppContextHolder(context, core);
	}
    }

    public static Context getContext() {
        assert context != null : "Initialize User Module before getContext()";
        return context;
    }
    
    public static f_2 getJobManager() {
	assert jobManager != null : "Initialize User Module before getJobManager()";
        return jobManager;
    }
    
    public static AppCore getAppCore() {
        assert appCore != null : "Initialize User Module before getAppCore()";
        return appCore;
    }
}

/*
 * Keeps a fixed set of static module entry points on the same session. setUser(AppUser) hands a
 * given user to each module. setUser() and reInitModule read the user from UserCache through the
 * application context, and reInitModule also takes the app core from WebServerInit. resetModule
 * calls resetInstance on the same modules that reInitModule initialises. resetUserInit builds a
 * user from the stored access token only when the cache holds none.
 */
package com.norrolor.jixiuapp.ui.network;

import android.content.Context;

import com.game.GameModule;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.baidu.BaiduModule;
import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.cart.CartManager;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.model.WebServerInit;
import com.norrolor.rtmp.RtmpModule;

public final class ModuleSessionManager
{
	/**
	 * This reaches the eleven modules whose init takes a user. The three modules that reInitModule
	 * initialises without a user are not called here.
	 */
	public static void setUser(AppUser user)
	{
		PostModule.setUser(user);
		com.norrolor.jixiuapp.category.AppContext.setUser(user);
		BaiduModule.setUser(user);
		com.norrolor.jixiuapp.guildmodule.GuildModule.setUser(user);
		com.norrolor.jixiuapp.PostModule.setUser(user);
		com.d.a.b.app.AppModule.setUser(user);
		com.norrolor.jixiuapp.appstate.AppGlobals.setUser(user);
		com.norrolor.jixiuapp.checkin.CheckinModule.setUser(user);
		GameModule.setUser(user);
		CartManager.setUser(user);
		com.norrolor.rtmp.RtmpModule.setUser(user);
	}

	/**
	 * Same fan-out as the overload above, but the user comes from UserCache, so a null from the
	 * cache is passed to every module unchanged.
	 */
	public static void setUser()
	{
		Context context = MyApplication.getAppContext().getApplicationContext();
		AppUser user = UserCache.getInstance(context);
		PostModule.setUser(user);
		com.norrolor.jixiuapp.category.AppContext.setUser(user);
		BaiduModule.setUser(user);
		com.norrolor.jixiuapp.guildmodule.GuildModule.setUser(user);
		com.norrolor.jixiuapp.PostModule.setUser(user);
		com.d.a.b.app.AppModule.setUser(user);
		com.norrolor.jixiuapp.appstate.AppGlobals.setUser(user);
		com.norrolor.jixiuapp.checkin.CheckinModule.setUser(user);
		GameModule.setUser(user);
		CartManager.setUser(user);
		com.norrolor.rtmp.RtmpModule.setUser(user);

	}

	/**
	 * Re-initialises every module with the current app core and the cached user.
	 */
	public static void reInitModule()
	{
		Context app = MyApplication.getAppContext().getApplicationContext();

		// The core and user are read once, before any init, so all fourteen modules receive the
		// same pair.
		AppCore core = WebServerInit.getAppCore();
		AppUser user = UserCache.getInstance(app);

		com.umeng.SdkContext.init(app);
		com.norrolor.jixiuapp.app.UserModule.init(app, core);
		PostModule.init(app, core, user);
		BaiduModule.inti(app, core, user);
		com.norrolor.jixiuapp.category.AppContext.init(app, core, user);
		com.norrolor.jixiuapp.guildmodule.GuildModule.init(app, core, user);
		com.norrolor.jixiuapp.a.AppModule.init(app, core);
		com.norrolor.jixiuapp.PostModule.init(app, core, user);
		com.d.a.b.app.AppModule.init(app, core, user);
		com.norrolor.jixiuapp.appstate.AppGlobals.init(app, core, user);
		com.norrolor.jixiuapp.checkin.CheckinModule.init(app, core, user);
		GameModule.init(app, core, user);
		CartManager.init(app, core, user);
		RtmpModule.init(app, core, user);
	}

	/**
	 * Resets the instance of every module.
	 */
	public static void resetModule()
	{
		// Covers the same fourteen modules as reInitModule, in the same order, so a module added
		// to one list needs adding to the other.
		com.umeng.SdkContext.resetInstance();
		com.norrolor.jixiuapp.app.UserModule.resetInstance();
		PostModule.resetInstance();
		BaiduModule.resetInstance();
		com.norrolor.jixiuapp.category.AppContext.resetInstance();
		com.norrolor.jixiuapp.guildmodule.GuildModule.resetInstance();
		com.norrolor.jixiuapp.a.AppModule.resetInstance();
		com.norrolor.jixiuapp.PostModule.resetInstance();
		com.d.a.b.app.AppModule.resetInstance();
		com.norrolor.jixiuapp.appstate.AppGlobals.resetInstance();
		com.norrolor.jixiuapp.checkin.CheckinModule.resetInstance();
		GameModule.resetInstance();
		CartManager.resetInstance();
		RtmpModule.resetInstance();
	}

	/**
	 * When no user is cached, creates one carrying the stored access token,
	 * hands it to every module and caches it.
	 */
	public static void resetUserInit()
	{
		Context context = MyApplication.getAppContext();
		AppUser user = UserCache.getInstance(context);
		// When a user is already cached, nothing happens, and its access token is not refreshed
		// from TokenPreferences.
		if (user == null)
		{
			user = new AppUser();
			user.AccessToken = TokenPreferences.getAccessToken((context));
			// The new object is passed directly. The no-argument overload reads the cache, which
			// does not hold user until the next line.
			ModuleSessionManager.setUser(user);
			UserCache.writeUserObj(context, user);
		}
	}
}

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
	 * Both setUser overloads must list the same modules. The user is passed on as given, including
	 * null.
	 */
	public static void setUser(AppUser u)
	{
		PostModule.setUser(u);
		com.norrolor.jixiuapp.category.AppContext.setUser(u);
		BaiduModule.setUser(u);
		com.norrolor.jixiuapp.guildmodule.GuildModule.setUser(u);
		com.norrolor.jixiuapp.PostModule.setUser(u);
		com.d.a.b.app.AppModule.setUser(u);
		com.norrolor.jixiuapp.appstate.AppGlobals.setUser(u);
		com.norrolor.jixiuapp.checkin.CheckinModule.setUser(u);
		GameModule.setUser(u);
		CartManager.setUser(u);
		com.norrolor.rtmp.RtmpModule.setUser(u);
	}

	public static void setUser()
	{
		Context c = MyApplication.getAppContext().getApplicationContext();
		// The cached user may be null, and it is handed to every module unchanged.
		AppUser u = UserCache.getInstance(c);
		PostModule.setUser(u);
		com.norrolor.jixiuapp.category.AppContext.setUser(u);
		BaiduModule.setUser(u);
		com.norrolor.jixiuapp.guildmodule.GuildModule.setUser(u);
		com.norrolor.jixiuapp.PostModule.setUser(u);
		com.d.a.b.app.AppModule.setUser(u);
		com.norrolor.jixiuapp.appstate.AppGlobals.setUser(u);
		com.norrolor.jixiuapp.checkin.CheckinModule.setUser(u);
		GameModule.setUser(u);
		CartManager.setUser(u);
		com.norrolor.rtmp.RtmpModule.setUser(u);

	}

	/**
	 * Re-initialises every module with the current app core and the cached user.
	 */
	public static void reInitModule()
	{
		Context app = MyApplication.getAppContext().getApplicationContext();

		// The core and the user are read once, so every module gets the same pair. UserModule and
		// AppModule receive only the core.
		AppCore c = WebServerInit.getAppCore();
		AppUser u = UserCache.getInstance(app);

		com.umeng.SdkContext.init(app);
		com.norrolor.jixiuapp.app.UserModule.init(app, c);
		PostModule.init(app, c, u);
		BaiduModule.inti(app, c, u);
		com.norrolor.jixiuapp.category.AppContext.init(app, c, u);
		com.norrolor.jixiuapp.guildmodule.GuildModule.init(app, c, u);
		com.norrolor.jixiuapp.a.AppModule.init(app, c);
		com.norrolor.jixiuapp.PostModule.init(app, c, u);
		com.d.a.b.app.AppModule.init(app, c, u);
		com.norrolor.jixiuapp.appstate.AppGlobals.init(app, c, u);
		com.norrolor.jixiuapp.checkin.CheckinModule.init(app, c, u);
		GameModule.init(app, c, u);
		CartManager.init(app, c, u);
		RtmpModule.init(app, c, u);
	}

	/**
	 * Resets the instance of every module.
	 */
	public static void resetModule()
	{
		// This list must match the one in reInitModule. A module added there needs a reset here
		// and a call in both setUser overloads.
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
		Context c = MyApplication.getAppContext();
		AppUser u = UserCache.getInstance(c);
		// An already cached user is left as is, and its token is not refreshed.
		if (u == null)
		{
			u = new AppUser();
			u.AccessToken = TokenPreferences.getAccessToken((c));
			// The new object is passed directly. The no-argument overload reads the cache, which
			// does not hold u until the next line.
			ModuleSessionManager.setUser(u);
			UserCache.writeUserObj(c, u);
		}
	}
}

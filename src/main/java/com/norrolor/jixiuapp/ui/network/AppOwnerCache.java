package com.norrolor.jixiuapp.ui.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.google.gson.Gson;

public final class AppOwnerCache
{

	private static final String CACHE_KEY = "AppOwnerCache";
	private static AppUser appOwner = null;

	public static AppUser getInstance(Context ctx)
	{
		Context appctx = ctx.getApplicationContext();
		if (appOwner == null)
		{
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(appctx);
			appOwner = new Gson().fromJson(shared.getString(CACHE_KEY, ""), AppUser.class);
		}

		return appOwner;
	}

	public static void writeUserObj(Context context, AppUser user)
	{
		// user must be non-null. The value is stored through toString(), so getInstance can read
		// it back only if that output is JSON that Gson accepts.
		appOwner = user;
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(CACHE_KEY, appOwner.toString())
				.apply();
	}

	public static void resetAppOwner(Context context)
	{
		// writeUserObj replaces this null at once with an empty AppUser. Later getInstance calls
		// therefore return that object and skip the preferences.
		appOwner = null;
		writeUserObj(context, new AppUser());
	}
}

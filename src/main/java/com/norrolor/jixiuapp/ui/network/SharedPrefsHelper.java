/*
 * Reads and writes private SharedPreferences, using the package name as the file name unless one
 * is given. Single pairs are plain strings. Objects are written as JSON by a Gson that skips
 * final, transient and static fields and writes nulls, and are read back with a plain Gson. Every
 * write uses commit(), which writes synchronously, and its result is ignored.
 */
package com.norrolor.jixiuapp.ui.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norrolor.jixiuapp.ui.language.LanguageSetting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Shared Preference helper
 * 
 */
@SuppressWarnings("unused")
public final class SharedPrefsHelper
{
	/**
	 * A key cleared with clearSingleSharedPref counts as empty, the same as a missing key, because
	 * both read as "".
	 */
	public static boolean isSharedPrefEmpty(Context context, String key)
	{
		return TextUtils.isEmpty(getSinglePair(context, key));
	}

	/**
	 * This stores "" instead of removing the key, so contains(key) stays true. getObject still
	 * returns its fallback because it also checks for emptiness.
	 */
	public static void clearSingleSharedPref(Context context, String key)
	{
		SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
		edit.putString(key, "");
		edit.commit();
	}

	public static void putSinglePair(Context context, String key, String val)
	{

		SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
		edit.putString(key, val);
		edit.commit();

	}

	public static String getSinglePair(Context context, String key)
	{

		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putObject(Context context, String prefsKey, Object val, String prefName)
	{
		// A new Gson is built on each call. Final fields are left out of the stored JSON, so a
		// read cannot restore them from it.
		Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();

		SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();

		editor.putString(prefsKey, gson.toJson(val));
		editor.commit();

	}

	/**
	 * Here the value comes before the key, and toString() is stored instead of JSON. getObject can
	 * read it back only if that text is JSON Gson accepts.
	 */
	public static void putObject(Context context, Object val, String prefsKey, String prefName)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();

		editor.putString(prefsKey, val.toString());
		editor.commit();
	}

	public static void putObject(Context context, String prefsKey, Object val)
	{

		String uniqueName = context.getPackageName();

		putObject(context, prefsKey, val, uniqueName);
	}

	/**
	 * The fallback is returned only when the key is missing or its value is empty. Malformed JSON
	 * makes Gson throw instead of falling back.
	 */
	public static <T> T getObject(Context context, String prefsKey, Type typeOfT, T fallback, String prefName)
	{
		SharedPreferences sharePref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		T ret = fallback;// returned when nothing is stored
		if (sharePref.contains(prefsKey))
		{
			String storedJson = sharePref.getString(prefsKey, "");
			if (!TextUtils.isEmpty(storedJson))
			{
				Gson gson = new Gson();
				ret = gson.fromJson(storedJson, typeOfT);
			}
		}
		return ret;
	}

	public static <T> T getObject(Context context, String prefsKey, Type typeOfT, T fallback)
	{

		String uniqueName = context.getPackageName();

		return getObject(context, prefsKey, typeOfT, fallback, uniqueName);
	}

	public static <T> T getObject(Context context, String prefsKey, Class<T> typeOfT, T fallback, String prefName)
	{
		T ret = getObject(context, prefsKey, (Type) typeOfT, fallback, prefName);
		// Primitives.wrap maps, for example, int.class to Integer.class, so a boxed Integer casts
		// cleanly. A null result, as from stored JSON "null", becomes fallback.
		ret = (ret != null) ? Primitives.wrap(typeOfT).cast(ret) : fallback;

		return ret;

	}

	public static <T> T getObject(Context context, String prefsKey, Class<T> typeOfT, T fallback)
	{
		String uniqueName = context.getPackageName();
		return getObject(context, prefsKey, typeOfT, fallback, uniqueName);

	}

	/**
	 * Unlike the other overloads, the second argument is the file name and the third the key. The
	 * stored text is always parsed as a LanguageSetting whatever T is, and an empty value gives a
	 * new LanguageSetting.
	 */
	public static <T> T getObject(Context c, String prefName, String key)
	{
		String storedString = c.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, "");
		return (T) (!TextUtils.isEmpty(storedString) ? LanguageSetting.deserialize(storedString) : new LanguageSetting());
	}
}

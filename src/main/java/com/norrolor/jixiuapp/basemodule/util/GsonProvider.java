/*
 * Hands out one shared Gson, built on the first call with the DateTime adapter registered and
 * returned unchanged on every later call.
 */
package com.norrolor.jixiuapp.basemodule.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;

public final class GsonProvider {

	private static Gson gson;

	public static Gson getGson() {

		if (gson == null) {
			gson = new GsonBuilder().registerTypeAdapter(DateTime.class,
					new DateTimeConverter()).create();
		}

		return gson;
	}

}

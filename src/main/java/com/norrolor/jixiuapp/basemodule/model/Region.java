/*
 * Pairs a region name with its id and reads single objects or arrays from JSON with Gson, keyed by
 * the exact field names Name and RegionId.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Region {

	public String Name;

	public String RegionId;

	public static ArrayList<Region> deserilizeList(String json) {
		/* Deserilize a list */
		Gson gson = new Gson();
		// The TypeToken keeps the element type for Gson.
		Type type = new TypeToken<ArrayList<Region>>() {
		}.getType();
		return gson.fromJson(json, type);
	}

	public static Region deserialize(String json) {
		return new Gson().fromJson(json, Region.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}

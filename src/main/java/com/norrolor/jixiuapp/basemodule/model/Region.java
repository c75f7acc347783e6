package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Region read from JSON. The public field names Name and RegionId are the JSON keys.
 */
public class Region {

	public String Name;

	public String RegionId;

	public static ArrayList<Region> deserilizeList(String xml) {
		/* Deserilize a list */
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<Region>>() {
		}.getType();
		ArrayList<Region> list = gson.fromJson(xml, type);
		return list;
	}

	public static Region deserialize(String xml) {
		Gson gson = new Gson();
		Region item = gson.fromJson(xml, Region.class);
		return item;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}

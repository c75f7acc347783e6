/*
 * Name and id pair for a city, parsed by Gson from a single JSON object or a JSON array and
 * written back as JSON by toString.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class City {
	public String Name;
	public String CityId;

	public static ArrayList<City> deserilizeList(String json){
		// The anonymous TypeToken keeps the element type, so each array item becomes a City.
		return new Gson().fromJson(json, new TypeToken<ArrayList<City>>(){}.getType());
	}

	public static City deserialize(String json){
		return new Gson().fromJson(json, City.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}

/*
 * Name, id and code for one country. Gson parses it from a single JSON object or an array, and
 * toString writes it back as JSON.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Country {
	public String Name;
	public String CountryId;
	public String Code;

	public static ArrayList<Country> deserilizeList(String json){
		// The TypeToken keeps the element type, so each array item becomes a Country instead of a
		// generic map.
		return new Gson().fromJson(json, new TypeToken<ArrayList<Country>>(){}.getType());
	}

	public static Country deserialize(String json){
		return new Gson().fromJson(json, Country.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}

/*
 * Name and id for one state. Gson parses it from a single JSON object or an array, and toString
 * writes it back as JSON.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CountryState {
	public String Name;
	public String StateId;

	public static ArrayList<CountryState> deserilizeList(String json){
		// The TypeToken keeps the element type, so each array item becomes a CountryState instead
		// of a generic map.
		return new Gson().fromJson(json, new TypeToken<ArrayList<CountryState>>(){}.getType());
	}

	public static CountryState deserialize(String json){
		return new Gson().fromJson(json, CountryState.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}

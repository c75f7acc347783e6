/*
 * Holds one league grouping as JSON-mapped public fields. deserialize parses a single object, and
 * deserilizeList parses a JSON array, using a TypeToken to keep the element type.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PlayerStatisticGroup {
	public String LeagueId;
	public String LeagueName;
	
	public static PlayerStatisticGroup deserialize(String data){
		return new Gson().fromJson(data, PlayerStatisticGroup.class);
	}
	
	public static ArrayList<PlayerStatisticGroup> deserilizeList(String data){
		return new Gson().fromJson(data, new TypeToken<ArrayList<PlayerStatisticGroup>>() {}.getType());
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}

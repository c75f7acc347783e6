/*
 * Holds one statistic row parsed from JSON by Gson, including a nested Photo for the column icon.
 * Every public field, seekColor included, takes part in the JSON round trip through toString and
 * deserialize. The list variant uses a TypeToken for its element type.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PlayerStatisticList {
	public String PostId;
	public int StatisticId;
	public int ColumnId;
	public String ColumnName;
	public double Value;
	public double TotalValue;
	public boolean IsFeature;
	public Photo ColumnIconModel;
	public int seekColor;
	
	public static PlayerStatisticList deserialize(String data){
		return new Gson().fromJson(data, PlayerStatisticList.class);
	}
	
	public static ArrayList<PlayerStatisticList> deserilizeList(String data){
		return new Gson().fromJson(data, new TypeToken<ArrayList<PlayerStatisticList>>() {}.getType());
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}

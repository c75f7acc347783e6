/*
 * Pairs an int field type with a translated flag, and converts it to and from JSON with Gson,
 * either singly or as a list.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 翻译标记
 */
public class Translation {

	private int FieldType;
	private boolean IsTranslated;

	public int getFieldType() {
		return FieldType;
	}

	public void setFieldType(int FieldType) {
		this.FieldType = FieldType;
	}

	public boolean isTranslated() {
		return IsTranslated;
	}

	public void setIsTranslated(boolean IsTranslated) {
		this.IsTranslated = IsTranslated;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	public static Translation deserialize(String json) {
		return new Gson().fromJson(json, Translation.class);
	}

	/**
	 * The anonymous TypeToken subclass keeps the ArrayList<Translation> element type at runtime.
	 * Without it, Gson would fill the list with generic maps instead of Translation objects.
	 */
	public static ArrayList<Translation> deserializeList(String json) {
		return new Gson().fromJson(json, new TypeToken<ArrayList<Translation>>() {
		}.getType());
	}
}

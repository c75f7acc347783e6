/*
 * Gson adapter that writes a Joda DateTime as a JSON string and reads it back by parsing that
 * string.
 */
package com.norrolor.jixiuapp.basemodule.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeConverter implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

	@Override
	public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
		// DateTime.toString gives ISO-8601 text with the zone offset, which the DateTime(String)
		// constructor in deserialize accepts, so the instant round-trips.
		return new JsonPrimitive(src.toString());
	}

	@Override
	public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		return new DateTime(json.getAsString());
	}

}

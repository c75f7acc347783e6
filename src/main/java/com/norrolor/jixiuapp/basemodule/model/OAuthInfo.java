/*
 * Carries an OAuth account profile and access token as public snake_case fields that Gson maps
 * one-to-one onto JSON keys of the same name; toString and deserialize convert in opposite
 * directions.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class OAuthInfo {
	public String uid;
	public String access_token;
	public String screen_name;
	public String description;
	public String gender;
	public String location;
	public String favourites_count;
	public String profile_image_url;
	public int followers_count;
	public int friends_count;
	public int statuses_count;
	public boolean verified;

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	public static OAuthInfo deserialize(String value){
		return new Gson().fromJson(value, OAuthInfo.class);
	}
}

/*
 * Public-field record of a device registration. deserialize parses it from one JSON object and
 * toString writes it back as JSON, with the field names serving as the JSON keys.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class DeviceRegistration {
	public String DeviceId;
	public String UserName;
	public String AccessToken;
	public int DeviceType;
	public String CreateDate;
	public String RegistrationId;

	public static DeviceRegistration deserialize(String json){
		return new Gson().fromJson(json, DeviceRegistration.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}

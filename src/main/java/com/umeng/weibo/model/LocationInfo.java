/*
 * Holds a place record from a Weibo JSON response, with every field kept as a string. The string
 * overload turns text into a JSONObject and hands it to the object overload, which copies each
 * known key.
 */
package com.umeng.weibo.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationInfo {

    public String longitude;
    public String latitude;
    public String city;
    public String province;
    public String address;
    public String city_name;
    public String province_name;
    public String more;
    public String pinyin;

    public static LocationInfo parse(String data) {
        LocationInfo locationInfo = null;
        // Null or empty text, or text that is not valid JSON, gives null instead of an exception.
        if (!TextUtils.isEmpty(data)) {
            try {
                locationInfo = parse(new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return locationInfo;
    }

    public static LocationInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LocationInfo location = new LocationInfo();
        // optString returns an empty string for a missing key, so absent fields are empty rather
        // than null. A number such as 116.4 is stored as its text "116.4".
        location.longitude = jsonObject.optString("longitude");
        location.latitude = jsonObject.optString("latitude");
        location.city = jsonObject.optString("city");
        location.province = jsonObject.optString("province");
        location.city_name = jsonObject.optString("city_name");
        location.province_name = jsonObject.optString("province_name");
        location.address = jsonObject.optString("address");
        location.pinyin = jsonObject.optString("pinyin");
        location.more = jsonObject.optString("more");
        return location;
    }
}

package com.umeng.d.d;

import com.google.gson.Gson;

/**
 * The Weibo user the user-info request returns.
 */
public class WeiboUserInfo {

    public String screen_name;
    public String profile_image_url;

    public static WeiboUserInfo parse(String json) {
        return new Gson().fromJson(json, WeiboUserInfo.class);
    }
}

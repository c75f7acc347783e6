/*
 * Reports which external services this build is configured for, judging each one only by whether
 * its string resources are non-empty. None of the checks contact the service.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.text.TextUtils;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ResourceUtil
{
    public static boolean isQQSupported(Context context)
    {
        String appId = context.getString(R.string.QQAppId);
        String appKey = context.getString(R.string.QQAppKey);

        // Both the app id and the key must be set; an empty value in either one makes the service
        // count as unavailable.
        return !(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey));
    }

    public static boolean isWeiboSupported(Context context)
    {
        String appId = context.getString(R.string.SinaAppId);
        String directUrl = context.getString(R.string.DirectUrl);

        // Here the second required resource is the redirect URL rather than a key.
        return !(TextUtils.isEmpty(appId) || TextUtils.isEmpty(directUrl));
    }

    public static boolean isFbSupported(Context context)
    {
        String appId = context.getString(R.string.facebook_app_id);
        return !(TextUtils.isEmpty(appId));
    }

    public static boolean isKaKaoSupported(Context context){
        String kakaoKey=context.getString(R.string.kakao_app_key);
        return !TextUtils.isEmpty(kakaoKey);
    }
    public static boolean isWeChatSupport(Context context){
        String appKey=context.getString(R.string.WeiXinAppKey);
        String appId=context.getString(R.string.WeiXinAppId);
        return !TextUtils.isEmpty(appKey)&&!TextUtils.isEmpty(appId);
    }

}

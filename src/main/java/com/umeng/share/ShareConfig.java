/*
 * Registers app keys with the SDK's PlatformConfig and, per platform, appends the matching
 * SHARE_MEDIA values to a static list that the share classes turn into the display list when the
 * share panel opens. Each call appends again, so calling a method twice leaves duplicate entries,
 * and the list order follows the order of the calls.
 */
package com.umeng.share;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.umeng.weibo.SinaAuthManager;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public final class ShareConfig {

    @Deprecated
    public static void RenRenKey(Context context, String APP_ID, String API_Key, String Secret_Key) {
        mediaList.add(SHARE_MEDIA.RENREN);
    }

    public static void RenRen() {
        mediaList.add(SHARE_MEDIA.RENREN);
    }

    @Deprecated
    public static void SinaKey() {
        mediaList.add(SHARE_MEDIA.SINA);
    }

    /**
     * Registers the Weibo auth info only; unlike the four-argument overload, it neither calls
     * PlatformConfig nor adds SINA to the list.
     */
    @Deprecated
    public static void SinaKey(Activity context, String key, String redirectUrl) {
        AuthInfo info = new AuthInfo(context, key, redirectUrl,
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write");
        SinaAuthManager.initSinaInfo(key, info);
    }

    /**
     * Registers the key with both SinaAuthManager and PlatformConfig before listing SINA. It uses the
     * same scope string as the overload above.
     */
    public static void SinaKey(Context context, String key, String secret, String redirectUrl) {
        AuthInfo info = new AuthInfo(context, key, redirectUrl,
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write");
        SinaAuthManager.initSinaInfo(key, info);

        PlatformConfig.setSinaWeibo(key, secret);
        mediaList.add(SHARE_MEDIA.SINA);
    }

    @Deprecated
    public static void TencentKey() {
        mediaList.add(SHARE_MEDIA.TENCENT);
    }

    public static void TencentKey(String key, String secret) {
        PlatformConfig.setTencentWB(key, secret);
        mediaList.add(SHARE_MEDIA.TENCENT);
    }

    /**
     * One key pair enables three list entries, so each call grows the list by three.
     */
    public static void WXkey(Context context, String APP_ID, String API_Secret) {
        PlatformConfig.setWeixin(APP_ID, API_Secret);
        mediaList.add(SHARE_MEDIA.WEIXIN);
        mediaList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        mediaList.add(SHARE_MEDIA.WEIXIN_FAVORITE);
    }

    public static void SMS() {
        mediaList.add(SHARE_MEDIA.SMS);
    }

    @Deprecated
    public static void Email() {
        mediaList.add(SHARE_MEDIA.EMAIL);
    }

    public static void Kakao(Context context) {
        mediaList.add(SHARE_MEDIA.KAKAO);
    }

    /**
     * Starts empty; until one of the methods above runs, getMediaList returns an empty list and
     * the panel gets an empty display array.
     */
    private static List<SHARE_MEDIA> mediaList = new ArrayList<>();

    public static void QQKey(Activity context, String key, String secret) {
        PlatformConfig.setQQZone(key, secret);

        mediaList.add(SHARE_MEDIA.QQ);
        mediaList.add(SHARE_MEDIA.QZONE);
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes alter what later shares
     * display.
     */
    public static List<SHARE_MEDIA> getMediaList() {
        return mediaList;
    }

}

// Stands in for com.umeng.socialize.bean.SHARE_MEDIA of the Umeng share SDK (not served by any
// registry): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, RENREN, SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SMS, EMAIL, KAKAO, FACEBOOK
}

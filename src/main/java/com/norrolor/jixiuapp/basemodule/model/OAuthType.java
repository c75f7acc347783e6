/*
 * Defines integer codes for login providers alongside their lowercase text labels, and mediaType
 * converts a label into its code. Codes 1 to 10 are contiguous, OTHER sits apart at 255, and
 * INVALID (0) is only the fallback for unrecognised text.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class OAuthType {
    public static final int INVALID      = 0;
    public static final int FACEBOOK     = 1;
    public static final int GOOGLE       = 2;
    public static final int WINDOWS      = 3;
    public static final int WEIBO        = 4;
    public static final int WEIXIN       = 5;
    public static final int QQ           = 6;
    public static final int RENREN       = 7;
    public static final int TENCENT      = 8;
    public static final int KAKAO        = 9;
    public static final int LINE         = 10;

    public static final int OTHER      = 255;

    /**
     * Labels are lowercase because mediaType compares them against type.toLowerCase(). There is no
     * SINA code, so the sina label maps onto WEIBO.
     */
    public static final String FACEBOOK_LABEL = "facebook";
    public static final String GOOGLE_LABLE = "google";
    public static final String WINDOWS_LABEL = "windows";
    public static final String WEIBO_LABEL = "weibo";
    public static final String WEIXIN_LABEL = "weixin";
    public static final String QQ_LABEL = "qq";
    public static final String RENREN_LABEL = "renren";
    public static final String TENCENT_LABEL = "tencent";
    public static final String KAKAO_LABEL = "kakao";
    public static final String SINA_LABEL = "sina";
    public static final String LINE_LABEL = "line";

    public static final String OTHER_LABEL = "other";

	/**
	 * Matching is case-insensitive and exact, with no trimming: "Sina" and "weibo" both give WEIBO
	 * (4), "QQ" gives QQ (6), and " qq" gives INVALID (0). A null type throws NullPointerException
	 * at the first toLowerCase call.
	 */
	public static int mediaType(String type){
		if (type.toLowerCase().equals(SINA_LABEL))
			return WEIBO;
        else if (type.toLowerCase().equals(QQ_LABEL))
            return QQ;
		else if (type.toLowerCase().equals(FACEBOOK_LABEL))
			return FACEBOOK;
		else if (type.toLowerCase().equals(WINDOWS_LABEL))
			return WINDOWS;
		else if (type.toLowerCase().equals(WEIBO_LABEL))
			return WEIBO;
        else if (type.toLowerCase().equals(WEIXIN_LABEL))
            return WEIXIN;
        else if (type.toLowerCase().equals(RENREN_LABEL))
            return RENREN;
        else if (type.toLowerCase().equals(TENCENT_LABEL))
            return TENCENT;
        else if (type.toLowerCase().equals(GOOGLE_LABLE))
            return GOOGLE;
        else if (type.toLowerCase().equals(KAKAO_LABEL))
            return KAKAO;
        else if (type.toLowerCase().equals(LINE_LABEL))
            return LINE;
		else if (type.toLowerCase().equals(OTHER_LABEL))
			return OTHER;
		else
			return INVALID;
	}
}

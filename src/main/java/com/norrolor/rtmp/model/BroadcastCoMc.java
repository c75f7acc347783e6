/*
 * Holds one set of stream addresses for a user, plus a connection flag, and picks a single
 * playback address from them. The getters and setters only store and return values, while
 * getStreamingURL reads the four URL fields in a fixed order and returns the first that is set.
 */
package com.norrolor.rtmp.model;

import android.text.TextUtils;

public class BroadcastCoMc {
    private String AppUserId;
    private String UrlStreamFlv;
    private String UrlStreamHls;
    private String UrlStreamRtmp;
    private String UrlIngestCdn;

    /**
     * Tries FLV, then HLS, then the CDN ingest address, then RTMP, and returns the first that is
     * neither null nor empty. For example, with FLV empty and HLS set, the HLS address wins even
     * when RTMP is also set. If all four are null or empty it returns an empty string, never null.
     */
    public String getStreamingURL() {
        String resultSource = "";
        if (!TextUtils.isEmpty(UrlStreamFlv)) {
            resultSource = UrlStreamFlv;
        } else if (!TextUtils.isEmpty(UrlStreamHls)) {
            resultSource = UrlStreamHls;
        } else if (!TextUtils.isEmpty(UrlIngestCdn)) {
            resultSource = UrlIngestCdn;
        } else if (!TextUtils.isEmpty(UrlStreamRtmp)) {
            resultSource = UrlStreamRtmp;
        }
        return resultSource;
    }

    private boolean IsConnected;

    public String getAppUserId() {
        return AppUserId;
    }

    public void setAppUserId(String appUserId) {
        AppUserId = appUserId;
    }

    public String getUrlStreamFlv() {
        return UrlStreamFlv;
    }

    public void setUrlStreamFlv(String urlStreamFlv) {
        UrlStreamFlv = urlStreamFlv;
    }

    public String getUrlStreamHls() {
        return UrlStreamHls;
    }

    public void setUrlStreamHls(String urlStreamHls) {
        UrlStreamHls = urlStreamHls;
    }

    public String getUrlStreamRtmp() {
        return UrlStreamRtmp;
    }

    public void setUrlStreamRtmp(String urlStreamRtmp) {
        UrlStreamRtmp = urlStreamRtmp;
    }

    public boolean isConnected() {
        return IsConnected;
    }

    public void setConnected(boolean connected) {
        IsConnected = connected;
    }

    public String getUrlIngestCdn() {
        return UrlIngestCdn;
    }

    public void setUrlIngestCdn(String urlIngestCdn) {
        UrlIngestCdn = urlIngestCdn;
    }
}

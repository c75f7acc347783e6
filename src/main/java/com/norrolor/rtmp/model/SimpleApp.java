/*
 * Holds an application key, an id and an optional name; the two-argument constructor leaves the
 * name null. The setters return this so calls can chain, and no value is checked when stored.
 */
package com.norrolor.rtmp.model;

public class SimpleApp {
    private String appKey;
    private String appId;
    private String AppName;

    public SimpleApp(String appKey, String appId) {
        this.appKey = appKey;
        this.appId = appId;
    }

    public SimpleApp(String appKey, String appId, String appName) {
        this.appKey = appKey;
        this.appId = appId;
        AppName = appName;
    }

    public SimpleApp setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SimpleApp setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public SimpleApp setAppName(String appName) {
        AppName = appName;
        return this;
    }

    public String getAppName() {
        return AppName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }
}

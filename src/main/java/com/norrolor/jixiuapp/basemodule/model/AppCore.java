/*
 * Holds one app's setup values: its two package names, version name, server and web URLs, web
 * port, AppId and AppKey. These are read from JSON with deserilize and exposed through plain
 * getters and setters. Gson fills and reads the private fields directly by reflection, so the JSON
 * keys must be the exact field names, such as ServerUrl. The setters only change the in-memory
 * copy, and nothing here writes them back to any store.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class AppCore {
    private String PackNamePersonal;
    private String PackNameCore;
    private String VersionName;
    private String ServerUrl;
    private String AppId;
    private String AppKey;
    private String WebUrl;
    private String WebPagePort;

    public static AppCore deserilize(String jsonString) {
        return new Gson().fromJson(jsonString, AppCore.class);
    }

    public String getPackNameCore() {
        return PackNameCore;
    }

    public void setPackNameCore(String packNameCore) {
        this.PackNameCore = packNameCore;
    }

    public String getPackNamePersonal() {
        return PackNamePersonal;
    }

    public void setPackNamePersonal(String packNamePersonal) {
        this.PackNamePersonal = packNamePersonal;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        this.VersionName = versionName;
    }

    public String getServerUrl() {
        return ServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.ServerUrl = serverUrl;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }

    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        this.AppKey = appKey;
    }

    /**
     * Serializes all eight private fields, AppKey among them, because Gson reads the fields
     * themselves; anything logging this object logs every value.
     */
    @Override
    public String toString() {

        return new Gson().toJson(this);
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }

    public String getWebPagePort() {
        return WebPagePort;
    }

    public void setWebPagePort(String webPagePort) {
        WebPagePort = webPagePort;
    }
}

/*
 * Holds the text, link and image path of one share as a mutable bean whose setters return the same
 * object, so values can be chained, and converts it to and from JSON with Gson. Every string field
 * starts as an empty string and localImage as false, so an instance that is built but never set
 * serializes with those values.
 */
package com.umeng.model;

import com.google.gson.Gson;

public class ShareContent {

    /**
     * ============================================================== *
     * 編號：objectId - 編號 *
     * 標題：title - 分享出去的標題 *
     * 內文：desc - 分享出去的內文 *
     * 連結：webUrl - 要打開的網頁路徑 *
     * 圖片：imageUrl - 要用的圖片路徑 *
     * ==============================================================
     */

    private boolean localImage = false;

    /**
     * Because the class has a no-argument constructor, Gson runs these initializers before filling
     * fields, so keys missing from the JSON read back as empty strings rather than null.
     */
    private String objectId = "";
    private String title = "";
    private String desc = "";
    private String webUrl = "";
    private String imageUrl = "";

    public String getObjectId() {
        return objectId;
    }

    public ShareContent setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public ShareContent setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public ShareContent setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ShareContent setImageUrl(String path) {
        this.imageUrl = path;
        return this;
    }

    public boolean isLocalImage() {
        return this.localImage;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain.
     */
    public void setIsLocalImage(boolean isLocal) {
        this.localImage = isLocal;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static ShareContent toObject(String json) {
        return new Gson().fromJson(json, ShareContent.class);
    }
}

/*
 * Holds an app user's name, nickname and three image URLs in private fields behind plain getters
 * and setters. The setters store values as given, with no checks, and each getter returns null
 * until its field is set or parsed.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

public class AppUserModel {
    private String Name;
    private String NickName;
    private String ImageUrl;
    private String ThumbnailUrl;
    private String Thumbnailx100Url;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailx100Url() {
        return Thumbnailx100Url;
    }

    public void setThumbnailx100Url(String thumbnailx100Url) {
        Thumbnailx100Url = thumbnailx100Url;
    }
}

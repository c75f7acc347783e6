// Stands in for com.kakao.usermgmt.response.model.UserProfile of the Kakao SDK (not served by any
// registry): the signed-in user's id, nickname and thumbnail.
package com.kakao.usermgmt.response.model;

public class UserProfile {
    private final long id;
    private final String nickname;
    private final String thumbnailImagePath;

    public UserProfile(long id, String nickname, String thumbnailImagePath) {
        this.id = id;
        this.nickname = nickname;
        this.thumbnailImagePath = thumbnailImagePath;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getThumbnailImagePath() {
        return thumbnailImagePath;
    }
}

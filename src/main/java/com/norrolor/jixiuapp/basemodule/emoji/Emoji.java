/*
 * Describes an emoji with an id, post id, image and thumbnail URLs and a character string, parsed
 * from JSON singly or as a list. Unlike the check-in classes, it builds a new default Gson on each
 * call instead of using GsonProvider, so no shared configuration applies.
 */
package com.norrolor.jixiuapp.basemodule.emoji;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Emoji {
    private int EmojiId;
    private String PostId;
    private String EmojiUrl;
    private String ThumbnailUrl;
    private String Characters;

    public static Emoji toObject(String json) {
        return new Gson().fromJson(json, Emoji.class);
    }

    public static List<Emoji> toList(String json) {
        // The TypeToken keeps the List<Emoji> element type, so elements become Emoji objects
        // rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<Emoji>>() {
        }.getType());
    }

    public int getEmojiId() {
        return EmojiId;
    }

    public void setEmojiId(int emojiId) {
        EmojiId = emojiId;
    }

    public String getPostId() {
        // Each String getter here returns "" for null, so callers never receive null from them,
        // though the setters still store null.
        return PostId == null ? "" : PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }

    public String getEmojiUrl() {
        return EmojiUrl == null ? "" : EmojiUrl;
    }

    public void setEmojiUrl(String emojiUrl) {
        EmojiUrl = emojiUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl == null ? "" : ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getCharacters() {
        return Characters == null ? "" : Characters;
    }

    public void setCharacters(String characters) {
        Characters = characters;
    }
}

/*
 * Data holder that Gson fills from JSON and writes back to JSON, with read-only getters and no
 * declared constructor or setters.
 */
package com.norrolor.jixiuapp.content;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TranslationText {

    private int postId;
    private String languageText;
    private int fieldType;
    private String text;
    private int language;

    public int getPostId() {
        return postId;
    }

    public String getLanguageText() {
        return languageText;
    }

    public int getFieldType() {
        return fieldType;
    }

    public String getText() {
        return text;
    }

    public int getLanguage() {
        return language;
    }

    public static TranslationText deserialize(final String json) {
        return new Gson().fromJson(json, TranslationText.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * TranslationText objects rather than maps; keys missing from an element leave ints at 0 and
     * strings null.
     */
    public static List<TranslationText> deserializeArray(final String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<TranslationText>>() {
        }.getType());
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}

/*
 * A game event entry with its image and a hidden flag. It has two ways in from JSON: the instance
 * methods pass straight to JsonModel, and the static ones build their own Gson. The static and
 * instance deserialize differ in parameters, so both can be called by name.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.norrolor.jixiuapp.basemodule.util2.JsonModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GameEventModel extends JsonModel {
    public int EventId;
    public String Name;
    public Photo ImageModel;
    /**
     * The field is only carried here; no code in this class reads it.
     */
    public boolean IsHidden;

    @Override
    public <T> T deserialize(Class<T> clazz, String content) {
        // Passes through unchanged, so its behaviour is whatever JsonModel defines.
        return super.deserialize(clazz, content);
    }

    @Override
    public <T> ArrayList<T> deserializeLis(Class<T> clazz, String content) {
        return super.deserializeLis(clazz, content);
    }

    public static GameEventModel deserialize(String gameEventModel) {
        // Independent of JsonModel; returns null on null or empty input and throws on malformed
        // JSON.
        return new Gson().fromJson(gameEventModel, GameEventModel.class);
    }

    public static ArrayList<GameEventModel> deserilizeList(String gameEventModels) {
        // The TypeToken keeps the element type through erasure.
        return new Gson().fromJson(gameEventModels, new TypeToken<ArrayList<GameEventModel>>() {
        }.getType());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

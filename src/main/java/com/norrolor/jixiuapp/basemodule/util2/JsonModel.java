/*
 * Gson-backed helpers that read JSON into a typed object or list and render an instance back to
 * JSON.
 */
package com.norrolor.jixiuapp.basemodule.util2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonModel {

    public <T> T deserialize(Class<T> clazz, String json) {
         return new Gson().fromJson(json, (Type) clazz);
    }
    public <T> ArrayList<T> deserializeLis(Class<T> clazz, String json) {
        Gson gson = new Gson();
        // The ArrayList type is built with clazz as its element type, so Gson creates clazz
        // instances rather than generic maps.
        Type listTypes = TypeToken.getParameterized(ArrayList.class, clazz).getType();
        return  gson.fromJson(json, listTypes);
    }

    @Override
    public String toString() {
        // Gson walks the runtime class, so a subclass's own fields are included.
        return new Gson().toJson(this);
    }

}

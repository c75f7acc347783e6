/*
 * One courier option (id, code, display name, description, priority flag), read from and written
 * to JSON with a new default Gson, either singly or as a list through a TypeToken.
 */
package com.norrolor.jixiuapp.basemodule.shopmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CourierService {

    public int CourierId;

    public String CourierCode;

    public String DisplayName;

    public String Description;

    public boolean IsPrioritised;

    public static CourierService deserialize(String json){
        return new Gson().fromJson(json, CourierService.class);
    }

    public static ArrayList<CourierService> deserializeList(String json){
        return new Gson().fromJson(json, new TypeToken<ArrayList<CourierService>>(){}.getType());
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}

/*
 * Error payload whose code and two texts Gson fills from JSON keys matching the field names.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import com.google.gson.Gson;

public class AgmoError {
    public int ErrorCode;
    public String ErrorCodeDescription;
    public String ErrorMessage;

    public static AgmoError deserialize(String jsonObj) {
        return new Gson().fromJson(jsonObj, AgmoError.class);
    }
}

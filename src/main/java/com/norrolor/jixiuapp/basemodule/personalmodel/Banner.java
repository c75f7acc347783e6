/*
 * Banner record whose toString renders all its fields as JSON through a fresh Gson instance.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import com.google.gson.Gson;

public class Banner {
    public String BannerId;
    public String ImageUrl;
    public String OrderId;
    public String ThumbnailUrl;
    public String Title;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

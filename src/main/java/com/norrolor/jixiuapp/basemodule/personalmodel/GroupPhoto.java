/*
 * Wraps a list of Post objects under the key group; toString renders it as JSON.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.google.gson.Gson;

import java.util.List;

public class GroupPhoto {
    public List<Post> group;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

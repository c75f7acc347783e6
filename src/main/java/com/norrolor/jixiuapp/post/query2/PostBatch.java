/*
 * Pairs an int code with a list of posts.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.ArrayList;

public final class PostBatch {
    private int hashCode;
    private ArrayList<Post> posts;

    public PostBatch(int hashCode, ArrayList<Post> posts) {
        this.hashCode = hashCode;
        // Copies the list, so later changes to the caller's list do not reach this batch; a null
        // list throws NullPointerException here.
        this.posts = new ArrayList<>(posts);
    }

    public final int getHashCode(){
        return this.hashCode;
    }

    public final ArrayList<Post> getPosts(){
        return this.posts;
    }
}

/*
 * Holds a list of posts, an int code, and take and skip values in final fields, so none of these
 * references can be reassigned after construction.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.ArrayList;

public final class PostQuery {

    private final ArrayList<Post> posts;
    private final int hash;
    private final int take;
    private final int skip;

    /**
     * Take comes before skip in the arguments; the list itself is shared with the caller, so its
     * contents can still change.
     */
    public PostQuery(ArrayList<Post> posts, int hash, int take, int skip){
        this.posts = posts;
        this.hash = hash;
        this.take = take;
        this.skip  = skip;
    }

    public final int getHash(){
        return this.hash;
    }

    public final int getSkip(){
        return this.skip;
    }

    public final int getTake(){
        return this.take;
    }

    public final ArrayList<Post> getList(){
        return this.posts;
    }

}

/*
 * Pairs a Post with an int code; the constructor takes the post first and the code second.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Post;

public final class PostHashEntry {
    private int hashCode;
    private Post post;

    public final int getHashCode(){
        return this.hashCode;
    }

    public final Post getPost(){
        return this.post;
    }

    public PostHashEntry(Post post, int hashCode){
        this.hashCode = hashCode;
        this.post = post;
    }
}

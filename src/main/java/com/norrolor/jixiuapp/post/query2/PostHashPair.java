/*
 * Pairs a Post with an int code, with the same argument order as PostHashEntry: post, then code.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Post;

public final class PostHashPair {

    private Post post;
    private int hashCode;

    public PostHashPair(Post post, int hashCode){
        this.post = post;
        this.hashCode = hashCode;
    }

    public final int getHashCode(){
        return this.hashCode;
    }

    public final Post getPost(){
        return this.post;
    }
}

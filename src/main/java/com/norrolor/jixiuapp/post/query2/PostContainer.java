/*
 * Holds one Post fixed at construction, with no copying and no setter.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Post;

public final class PostContainer {
    private Post post;

    public PostContainer(Post post){
        this.post = post;
    }

    public final Post getPost(){
        return this.post;
    }
}

/*
 * Holds one Post set in the constructor and read through getmPost; null is stored as given.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Post;

public final class PostBox {

    private Post mPost;

    public PostBox(Post post){
        this.mPost = post;
    }

    public final Post getmPost(){
        return this.mPost;
    }
}

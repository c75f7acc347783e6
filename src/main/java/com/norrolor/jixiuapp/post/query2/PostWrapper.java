/*
 * Holds one Post fixed at construction and read through getmPost, the same getter name as PostBox.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Post;

public final class PostWrapper {

    private Post post;

    public PostWrapper(Post post) {
        this.post = post;
    }

    public final Post getmPost(){
        return this.post;
    }

}

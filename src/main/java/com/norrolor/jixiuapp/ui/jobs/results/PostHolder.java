package com.norrolor.jixiuapp.ui.jobs.results;

import com.norrolor.jixiuapp.basemodule.model.Post;

/**
 * A post that was just shared.
 */
public class PostHolder {
    private final Post post;

    public PostHolder(Post post) {
        this.post = post;
    }

    public Post getPost() {
        return post;
    }
}

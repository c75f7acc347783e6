/*
 * Holds one nested callback whose onClick receives a Post, and has no other members.
 */
package com.norrolor.jixiuapp.ui.callbacks;

import com.norrolor.jixiuapp.basemodule.model.Post;

public interface PostSelectionListener {

    public interface PostSelectionCallback{
        public void onClick(Post post);
    }

}

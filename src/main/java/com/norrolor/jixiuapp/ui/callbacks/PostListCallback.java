/*
 * Declares one method, onItemClick, which receives the chosen Post. It also nests three click
 * callbacks: one for a Photo, one for a Post, and one for a position with a title string.
 */
package com.norrolor.jixiuapp.ui.callbacks;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;

public interface PostListCallback {

    interface PhotoClickListener{
        void onClick(Photo photo);
    }

    interface PostClickListener{
        void onClick(Post post);
    }

    public interface ItemClickListener {
        public void ItemClicked(int position, String title);
    }

    void onItemClick(Post item);

}

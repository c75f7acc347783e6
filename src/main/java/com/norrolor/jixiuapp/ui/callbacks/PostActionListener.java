/*
 * Groups six single-method callback interfaces. Five of them take the Post being acted on (open,
 * like, dislike, share, favourite), and one takes no argument. The outer interface declares no
 * methods of its own.
 */
package com.norrolor.jixiuapp.ui.callbacks;

import com.norrolor.jixiuapp.basemodule.model.Post;

public interface PostActionListener {

    interface PostOpenListener{
        void onClick(Post post);
    }

    interface PostLikeListener{
        void onClick(Post post);
    }

    interface PostDislikeListener{
        void onClick(Post post);
    }

    interface PostShareListener{
        void onClick(Post post);
    }

    interface PostFavListener{
        void onClick(Post post);
    }

    interface SimpleClickListener{
        void onClick();
    }

}

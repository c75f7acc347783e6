/*
 * Callback contract a post item uses to report taps on its bottom area, top area, image or the
 * whole post.
 */
package com.norrolor.jixiuapp.ui.fansclub.post;

import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.Post;

public interface PostClickListener {

    void onBottomClickListener(Post post);

    void onTopClickListener(Post post);

    void onImageClickListener(View v, Post post);

    void onPostClickListener(Post post);
}

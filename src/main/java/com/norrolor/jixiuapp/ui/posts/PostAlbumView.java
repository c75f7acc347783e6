/*
 * A LinearLayout cell that inflates the album layout into itself and keeps its title, count and
 * image views. update fills them from a Post: an empty title when none is set, the number of sub
 * posts (0 when the list is null), and the first photo's thumbnail from PostUtils, or a cleared
 * image when there are no photos.
 */
package com.norrolor.jixiuapp.ui.posts;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class PostAlbumView extends LinearLayout {
    private TextView titleView;
    private TextView countView;
    private ImageView imageView;

    public PostAlbumView(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_album, this);

        titleView = findViewById(R.id.title);
        countView = findViewById(R.id.count);
        imageView = findViewById(R.id.image);
    }

    public final void update(Post post) {
        // A null post leaves every view unchanged, so a reused cell would keep the previous post's
        // content.
        if (post != null) {
            if (post.Title != null) titleView.setText(post.Title);
            else titleView.setText("");

            if (post.SubPostList != null) countView.setText(String.valueOf(post.SubPostList.size()));
            else countView.setText("0");


            ArrayList<Photo> photos = PostUtils.getPostPhotoList(post);
            if (!photos.isEmpty()) {
                AgmoImageLoader.load(imageView, photos.get(0).ThumbnailUrl, true);
            } else {
                // Clearing matters when a reused cell shows a post without photos; otherwise the
                // old thumbnail would remain.
                imageView.setImageDrawable(null);
            }
        }
    }
}

/*
 * Draws one grid cell for a post: its title, video thumbnail, creator avatar, and a like toggle
 * with its count. update binds a Post, and setShareView installs a click handler. That handler
 * reports the tap through likeListener, then flips the post's IsLiked flag and changes its count
 * in place, and the adapter shows the change on its next redraw. The like button is tinted red
 * when liked and white otherwise.
 */
package com.norrolor.jixiuapp.ui.postgrid;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.ui.binding.GalleryVideoBinding;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener.PostDislikeListener;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class VideoPostView extends FrameLayout {
    private GalleryVideoBinding binding;
    protected PostDislikeListener likeListener;

    public VideoPostView(Context context) {
        super(context);
        if (!isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext())
                , R.layout.view_gallery_video, this, true);
        }
        binding.like.setTextColor(Color.WHITE);
        binding.like.setFilterImageDrawable(android.R.color.white);
    }

    public final void update(final Post post) {
        if (post != null) {
            binding.title.setText(post.getTitle());
            // Both branches call the loader, so every bound post starts a load into the same image
            // view, with a null URL when no VideoPost is found.
            VideoPost videoPost = PostUtils.getVideoPost(post);
            if (videoPost != null) {
                AgmoImageLoader.glideLoader(getContext(), binding.image, videoPost.ThumbnailUrl);
            } else {
                AgmoImageLoader.glideLoader(getContext(), binding.image, null);
            }


            setCreator(post);
            setShareView(post);
        }
    }

    private void setCreator(Post post) {
        // A post with no Creator gets an empty URL.
        String url =
            post.Creator != null ? post.Creator.ThumbnailUrl : "";
        AgmoImageLoader.gliderRoundImageUserLoad(getContext(), binding.profile, url);
    }

    private void setShareView(final Post post) {

        binding.like.setText(String.valueOf(post.LikesCount));
        setIsLikeView(post.isLiked());

        // Each bind replaces the click listener, so a recycled cell acts on the post it was bound
        // to last.
        binding.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The listener sees the state before the tap. With IsLiked true and LikesCount 5,
                // it receives true, and then the post becomes false with a count of 4. The cell
                // itself is redrawn only when the adapter notifies.
                if (likeListener != null) {
                    likeListener.onClick(post);
                }
                if (post.IsLiked) {
                    post.LikesCount--;
                } else {
                    post.LikesCount++;
                }
                post.IsLiked = !post.IsLiked;
            }
        });
    }

    /**
     * The checked state and the tint are set together so they always match.
     */
    private void setIsLikeView(boolean isLiked) {
        binding.like.setChecked(isLiked);
        if (isLiked) {
            binding.like.setFilterImageDrawable(android.R.color.holo_red_dark);
        } else {
            binding.like.setFilterImageDrawable(android.R.color.white);
        }
    }

    public final void setLikeListener(PostDislikeListener listener) {
        likeListener = listener;
    }

}

/*
 * Backs the post grid with an ArrayAdapter whose rows are VideoPostView cells, reused through
 * convertView and rebound to their post and the like listener on each getView call. It also
 * patches posts it already holds: updatePost copies counters and the liked flag from a fresh copy
 * matched by PostId, and updatePostShare adds one share. Both end in notifyDataSetChanged.
 */
package com.norrolor.jixiuapp.ui.postgrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener.PostDislikeListener;

import java.util.List;

public final class PostListAdapter extends ArrayAdapter<Post> {

    private PostDislikeListener likeListener;

    /**
     * resourceId goes to the superclass but is never inflated, because getView creates its own
     * views.
     */
    public PostListAdapter(Context context, int resourceId, List<Post> objects) {
        super(context, resourceId, objects);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast back to VideoPostView because every view this adapter hands out
        // is one.
        if (convertView == null) {
            convertView = new VideoPostView(getContext());
        }
        ((VideoPostView) convertView).update(getItem(position));
        ((VideoPostView) convertView).setLikeListener(likeListener);
        return convertView;
    }

    public final void setLikeListener(PostDislikeListener listener) {
        likeListener = listener;
    }

    public final void updatePost(Post post) {
        if (post != null) {
            for (int i = 0; i < getCount(); i++) {
                // Only the first post with the same PostId is patched. If the fresh copy has
                // LikesCount 12, the held item takes 12. With no match nothing changes and no
                // redraw happens.
                if (post.PostId.equals(getItem(i).PostId)) {
                    getItem(i).LikesCount = post.LikesCount;
                    getItem(i).ShareCount = post.ShareCount;
                    getItem(i).IsLiked = post.IsLiked;
                    getItem(i).CommentsCount = post.CommentsCount;
                    getItem(i).ViewCount = post.ViewCount;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public final void updatePostShare(String postId) {
        for (int i = 0; i < getCount(); i++) {
            if (postId.equals(getItem(i).PostId)) {
                // Unlike updatePost, this notifies even when no post matched.
                getItem(i).ShareCount++;
                break;
            }
        }
        notifyDataSetChanged();
    }

}

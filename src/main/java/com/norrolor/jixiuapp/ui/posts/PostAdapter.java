/*
 * Adapts a list of Post objects to PostAlbumView cells and drives paging. Each addAll arms a flag,
 * and binding the last item while a listener is set and more pages exist clears the flag and asks
 * the listener once. The update methods find items by PostId, overwrite their counters and notify
 * the view so cells redraw. hasMore starts false, so the owner must call setHasMore and
 * setLoadMoreListener before paging can happen.
 */
package com.norrolor.jixiuapp.ui.posts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.Collection;
import java.util.List;

/**
 * updatePost: like, comment, share and view counts are accumulated from the sub posts
 */
public final class PostAdapter extends ArrayAdapter<Post> {
    /**
     * Set by each addAll and cleared when loadMore fires. Binding the last row again, for example
     * by scrolling back and forth, therefore requests only one page until the next batch is added.
     */
    private boolean awaitingLoad = false;
    private boolean hasMore = false;

    private PostLoadMoreListener loadMoreListener;

    public interface PostLoadMoreListener {
        void loadMore();
    }

    public PostAdapter(Context context, int resource, List<Post> objects) {
        super(context, resource, objects);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Cells are always PostAlbumView, and the cast below relies on convertView being one this
        // adapter created.
        if (convertView == null) view = new PostAlbumView(getContext());
        else view = convertView;

        ((PostAlbumView) view).update(getItem(position));

        // Handle "load more"
        if (position + 1 == getCount() && loadMoreListener != null && awaitingLoad && hasMore) {
            // Example: with 10 items, binding position 9 gives 9 + 1 == 10. The flag is cleared
            // before the listener runs, so later binds of position 9 do not request the same page
            // again.
            awaitingLoad = false;
            loadMoreListener.loadMore();
        }

        return view;
    }

    @Override
    public final void addAll(Collection<? extends Post> collection) {
        awaitingLoad = true;
        super.addAll(collection);
    }

    @Override
    public final void addAll(Post... items) {
        awaitingLoad = true;
        super.addAll(items);
    }

    /**
     * Requires a non-null sub-post list and PostId. It writes the totals and the sub-post list
     * into every item with that PostId, not just the first. Example: sub posts with 2 and 3 likes
     * give LikesCount 5.
     */
    public final void updatePost(Post post) {
        if (post != null) {
            int likesCount = 0;
            int commentsCount = 0;
            int shareCount = 0;
            int viewCount = 0;
            for (int i = 0; i < post.getSubPostList().size(); i++) {
                commentsCount += post.getSubPostList().get(i).getCommentsCount();
                shareCount += post.getSubPostList().get(i).getShareCount();
                likesCount += post.getSubPostList().get(i).getLikesCount();
                viewCount += post.getSubPostList().get(i).getViewCount();
            }
            for (int i = 0; i < getCount(); i++) {

                if (post.PostId.equals(getItem(i).PostId)) {
                    getItem(i).LikesCount = likesCount;
                    getItem(i).CommentsCount = commentsCount;
                    getItem(i).ShareCount = shareCount;
                    getItem(i).ViewCount = viewCount;
                    getItem(i).setSubPostList(post.getSubPostList());
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the album counts and view count into the first item with the same PostId, then
     * returns. Nothing is notified when no item matches.
     */
    public final void updateSocialPostCount(Post post) {
        if (post != null) {
            for (int i = 0; i < getCount(); i++) {
                if (post.PostId.equals(getItem(i).PostId)) {
                    getItem(i).AlbumLikesCount = post.AlbumLikesCount;
                    getItem(i).AlbumCommentsCount = post.AlbumCommentsCount;
                    getItem(i).AlbumShareCount = post.AlbumShareCount;
                    getItem(i).ViewCount = post.ViewCount;
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Adds one to ShareCount of the first item whose PostId equals postId, which must be non-null.
     * The view is notified even when nothing matched.
     */
    public final void updatePostShare(String postId) {
        for (int i = 0; i < getCount(); i++) {
            if (postId.equals(getItem(i).PostId)) {
                getItem(i).ShareCount++;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public final void setLoadMoreListener(PostLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Checked together with the armed flag when the last row binds; false stops any further
     * loadMore calls.
     */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}

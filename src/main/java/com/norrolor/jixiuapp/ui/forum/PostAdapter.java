/*
 * Shows Post objects as ForumItemView rows and patches their counters in place. getView reuses the
 * recycled view when one is given, fills it from the post at that position and passes the shared
 * comment listener set by setCommentListener. updateForum, updatePostShare and getObject find
 * posts by matching PostId.
 */
package com.norrolor.jixiuapp.ui.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;

import java.util.List;

public final class PostAdapter extends ArrayAdapter<Post> {
    public PostAdapter(Context context, int resource, List<Post> post) {
        super(context, resource, post);
    }

    private PostActionListener.PostShareListener commentListener;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View returnedView = convertView;
        if (returnedView == null) {
            // Recycled views are cast to ForumItemView, which holds because getView creates no
            // other type.
            returnedView = new ForumItemView(getContext());
        }

        ((ForumItemView)returnedView).update(getItem(position));
        ((ForumItemView)returnedView).setCommentListener(commentListener);
        return returnedView;
    }

    /**
     * Copies likes, comments, shares and the like flag from the incoming post into the first item
     * with the same PostId, then redraws. A null post or no match changes nothing.
     */
    public final void updateForum(Post post) {
        if (post!=null) {
            for (int i = 0; i < getCount(); i++) {
                if (post.PostId.equals(getItem(i).PostId)) {
                    getItem(i).LikesCount=post.LikesCount;
                    getItem(i).CommentsCount=post.CommentsCount;
                    getItem(i).ShareCount=post.ShareCount;
                    getItem(i).IsLiked=post.IsLiked;
                    notifyDataSetChanged();
                    return;
                }
            }
        }

    }

    /**
     * Adds one to the first matching item's share count. postId must be non-null, and the list is
     * redrawn even when nothing matched.
     */
    public final void updatePostShare(String postId) {
        for(int i = 0; i < this.getCount(); i ++){
            if(postId.equals(this.getItem(i).PostId)){
                this.getItem(i).ShareCount++;
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the first post whose PostId equals postId, or null when none does.
     */
    public final  Post getObject(String postId){
        for(int i = 0; i < this.getCount(); i ++){
            if(postId.equals(this.getItem(i).PostId)){
                return  this.getItem(i);
            }
        }
        return null;
    }

    public final void setCommentListener(PostActionListener.PostShareListener listener) {
        commentListener = listener;
    }
}

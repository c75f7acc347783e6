/*
 * Fills a ListView-style feed of posts, one reusable WallPostView per row. getView reuses the
 * recycled row or creates one, hands it every stored listener plus the audio helper, and then
 * loads the post at that position. Setters only store values, so rows pick them up the next time
 * they are bound. updateData copies changed counters into the matching stored post and asks the
 * list to redraw.
 */
package com.norrolor.jixiuapp.ui.wall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners.AudioViewListener;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners.PauseListener;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners.PlayerListener;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener.PostDislikeListener;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener.PostFavListener;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener.PostShareListener;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener.SimpleClickListener;
import com.norrolor.jixiuapp.ui.wall.WallFragment.PlaybackListener;
import com.norrolor.jixiuapp.ui.wall.holder.WallPostView;

public final class WallPostAdapter extends ArrayAdapter<Post> {

    private PostShareListener commentListener;
    private PostDislikeListener likeListener;
    private PostFavListener shareListener;
    private SimpleClickListener loginListener;

    private AudioPostHelper audioPostHelper;
    private PauseListener audioPauseListener;
    private PlayerListener audioPlayListener;
    private AudioViewListener audioViewListener;

    private PlaybackListener mediaFeedListener;

    public WallPostAdapter(Context context) {
        // Resource id 0 is never inflated, because getView always builds or reuses a WallPostView
        // itself.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // A non-null convertView is cast to WallPostView, so every row this adapter hands out must
        // be one.
        if (rowView == null)
            rowView = new WallPostView(getContext());

        WallPostView view = (WallPostView) rowView;
        // All listeners are set on every call, so a recycled row always carries the adapter's
        // current values.
        view.setCommentListener(commentListener);
        view.setLikeListener(likeListener);
        view.setShareListener(shareListener);
        view.setLoginListener(loginListener);

        view.setAudioPostHelper(audioPostHelper);
        view.setAudioViewListener(audioViewListener);
        view.setAudioPlayListener(audioPlayListener);
        view.setAudioPauseListener(audioPauseListener);
        view.setMediaFeedListener(mediaFeedListener);

        view.updateData(getItem(position));
        return view;
    }

    /**
     * Scans items in order and updates the first post with the same PostId in place: likes,
     * shares, the liked flag and the comment count, with other fields left unchanged. If nothing
     * matches, nothing changes. post.PostId must be non-null, or equals throws.
     */
    public void updateData(Post post) {
        for (int i = 0; i < getCount(); i++) {
            if (post.PostId.equals(getItem(i).PostId)) {
                getItem(i).LikesCount = post.LikesCount;
                getItem(i).ShareCount = post.ShareCount;
                getItem(i).IsLiked = post.IsLiked;
                getItem(i).CommentsCount = post.CommentsCount;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * This and the setters below only store the value; rows receive it on their next getView.
     */
    public void setShareListener(PostFavListener listener) {
        this.shareListener = listener;
    }

    public void setCommentListener(PostShareListener listener) {
        this.commentListener = listener;
    }

    public void setLikeListener(PostDislikeListener listener) {
        this.likeListener = listener;
    }

    public void setAudioPauseListener(PauseListener listener) { this.audioPauseListener = listener; }

    public void setAudioPlayListener(PlayerListener listener) { this.audioPlayListener = listener; }

    public void setAudioViewListener(AudioViewListener listener) { this.audioViewListener = listener; }

    public void setAudioPostHelper(AudioPostHelper helper) { this.audioPostHelper = helper; }

    public void setMediaFeedListener(PlaybackListener listener) { this.mediaFeedListener = listener; }

    public void setLoginListener(SimpleClickListener listener) { this.loginListener = listener; }
}

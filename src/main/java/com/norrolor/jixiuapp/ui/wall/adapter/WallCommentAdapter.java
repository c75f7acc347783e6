/*
 * Shows one post as a header row at position 0, followed by that post's comments, in a
 * RecyclerView. Layout resource ids double as view types: getItemViewType picks the header layout
 * from the post's Type and picks the comment layout from isForum, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder casts back on the same ids, so all three switches must
 * stay in step. Listeners, the music service, the audio helper and the display flags only sit in
 * fields until a holder is bound. Comment indices are adapter positions minus the header count.
 * The add and remove methods also change the post's comment count, so setPost must come first.
 */
package com.norrolor.jixiuapp.ui.wall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners.AudioViewListener;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners.PauseListener;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners.PlayerListener;
import com.norrolor.jixiuapp.ui.comment.listener.CommentActionListener;
import com.norrolor.jixiuapp.ui.network.ActionConstants.PostType;
import com.norrolor.jixiuapp.ui.music.MusicBackgroundService;
import com.norrolor.jixiuapp.ui.callbacks.PostSelectionListener.PostSelectionCallback;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener.PostDislikeListener;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener.PostFavListener;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener.PostOpenListener;
import com.norrolor.jixiuapp.ui.wall.holder.AudioPostHolder;
import com.norrolor.jixiuapp.ui.wall.holder.CommentViewHolder;
import com.norrolor.jixiuapp.ui.wall.holder.HtmlPostHolder;
import com.norrolor.jixiuapp.ui.wall.holder.PhotoPostHolder;
import com.norrolor.jixiuapp.ui.wall.holder.PostViewHolder;
import com.norrolor.jixiuapp.ui.wall.holder.SubCommentViewHolder;
import com.norrolor.jixiuapp.ui.wall.holder.VideoPostViewHolder;
import com.norrolor.jixiuapp.ui.wall.model.WallPostViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

public final class WallCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Comments in display order. Adapter position p maps to comments.get(p - getHeaderCount()), so
     * with a post set, position 3 shows comments.get(2).
     */
    private List<Comment> comments = new ArrayList<>();

    /**
     * Passed to every header holder through setOnLikeListener on each bind, whatever the post
     * type.
     */
    private PostDislikeListener likeListener;
    private PostFavListener shareListener;
    private PostOpenListener favouriteListener;

    /**
     * Handed to every comment row, forum or not, when it is bound.
     */
    private CommentActionListener commentClickListener;

    private MusicBackgroundService musicService;
    private Post post;
    /**
     * Given to comment holders in their constructor, so a holder keeps the id it was created with;
     * a later setPostId or setPost does not reach holders that already exist.
     */
    private String postId;

    /**
     * These flags and the post are packed into a fresh WallPostViewModel each time a header is
     * bound, so a change shows only after the header is rebound.
     */
    private boolean showCreator;
    private boolean isForum;

    private boolean music;
    private PostSelectionCallback contentOriginalListener;
    private boolean hasTranslated;

    /**
     * Only the audio header receives the helper and the three audio listeners below.
     */
    private AudioPostHelper audioPostHelper;
    private PauseListener audioPauseListener;
    private PlayerListener audioPlayListener;
    private AudioViewListener audioViewListener;

    public WallCommentAdapter(Context ctx) {

    }

    /**
     * post must be non-null. The first call makes getHeaderCount go from 0 to 1, so it reports an
     * insertion at 0. Later calls replace the post and only report that row 0 changed.
     */
    public void setPost(Post post) {
        if (this.post == null) {
            this.post = post;
            this.postId = post.PostId;
            notifyItemInserted(0);
        } else {
            this.post = post;
            this.postId = post.PostId;
            notifyItemChanged(0);
        }
    }

    /**
     * Stores the id without notifying. setPost overwrites it with the post's own id.
     */
    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * Appends after the current comments and redraws the whole list.
     */
    public void addAll(List<Comment> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void clear() {
        this.comments.clear();
        notifyDataSetChanged();
    }

    /**
     * Puts the comment at the top of the comments, just below the header, and raises the post's
     * count by one (5 becomes 6). If no post is set, post is null and this throws.
     */
    public void addComment(Comment comment) {
        this.comments.add(0, comment);

        this.post.setCommentsCount(++this.post.CommentsCount);
        notifyDataSetChanged();
    }

    /**
     * Same as addComment, except the comment goes at the end.
     */
    public void addCommentToLast(Comment comment) {
        this.comments.add(comment);
        this.post.setCommentsCount(++this.post.CommentsCount);
        notifyDataSetChanged();
    }

    /**
     * Copies the count only when the ids match; TextUtils.equals also treats two null ids as
     * equal. Needs a post set.
     */
    public void updateCommentCount(Post post) {
        if (TextUtils.equals(this.post.PostId, post.PostId)) {
            this.post.setCommentsCount(post.CommentsCount);
            notifyDataSetChanged();
        }
    }

    /**
     * List.remove drops the first element equal to comment. The count drops by one only when
     * IsSubComment is false, so removing a sub-comment leaves the total unchanged.
     */
    public void removeComment(Comment comment) {
        comments.remove(comment);
        if (!comment.IsSubComment)
            this.post.setCommentsCount(--this.post.CommentsCount);
        notifyDataSetChanged();
    }

    /**
     * viewType is one of the layout ids returned by getItemViewType. Any other value falls through
     * and returns null. Views are inflated against the list, so they keep their layout's width, and
     * are not attached.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a viewType that none of the cases matches.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case R.layout.header_wall_text:
                holder = new PostViewHolder(inflater.inflate(R.layout.header_wall_text, parent, false));
                break;
            case R.layout.layout_comment_view:
                // Both comment holder kinds take postId at creation, unlike the header holders.
                holder = new CommentViewHolder(inflater.inflate(R.layout.layout_comment_view, parent, false), postId);
                break;
            case R.layout.layout_comment_view_forum:
                holder = new SubCommentViewHolder(inflater.inflate(R.layout.layout_comment_view_forum, parent, false), postId);
                break;
            case R.layout.header_wall_html:
                holder = new HtmlPostHolder(inflater.inflate(R.layout.header_wall_html, parent, false));
                break;
            case R.layout.header_wall_audio:
                holder = new AudioPostHolder(inflater.inflate(R.layout.header_wall_audio, parent, false));
                break;
            case R.layout.header_wall_image:
                holder = new PhotoPostHolder(inflater.inflate(R.layout.header_wall_image, parent, false));
                break;
            case R.layout.header_wall_video:
                holder = new VideoPostViewHolder(inflater.inflate(R.layout.header_wall_video, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        Comment comment;
        // Switches on the holder's own view type, which is the layout id that created it, so each
        // cast matches the holder class built in onCreateViewHolder.
        switch (v.getItemViewType()) {
            case R.layout.header_wall_text:
                PostViewHolder ph = (PostViewHolder) v;
                ph.setOnLikeListener(likeListener);
                ph.setOnShareListener(shareListener);
                ph.setOnFavouriteListener(favouriteListener);
                ph.setShowContentOriginal(contentOriginalListener);

                ph.updateData(new WallPostViewModel(post, showCreator, isForum, music, hasTranslated));
                break;
            case R.layout.header_wall_html:
                HtmlPostHolder hph = (HtmlPostHolder) v;
                hph.setOnLikeListener(likeListener);
                hph.setOnShareListener(shareListener);
                hph.setOnFavouriteListener(favouriteListener);
                hph.setShowContentOriginal(contentOriginalListener);

                hph.updateData(new WallPostViewModel(post, showCreator, isForum, music, hasTranslated));
                break;
            // The audio header is the only one that also gets the music service, the helper, and
            // the play, pause and view listeners.
            case R.layout.header_wall_audio:
                AudioPostHolder ah = (AudioPostHolder) v;
                ah.setOnLikeListener(likeListener);
                ah.setOnShareListener(shareListener);
                ah.setOnFavouriteListener(favouriteListener);
                ah.setMusicService(musicService);
                ah.setAudioPostHelper(audioPostHelper);
                ah.setAudioPlayListener(audioPlayListener);
                ah.setAudioPauseListener(audioPauseListener);
                ah.setAudioViewListener(audioViewListener);
                ah.setShowContentOriginal(contentOriginalListener);

                ah.updateData(new WallPostViewModel(post, showCreator, isForum, music, hasTranslated));
                break;
            case R.layout.header_wall_image:
                PhotoPostHolder ih = (PhotoPostHolder) v;
                ih.setOnLikeListener(likeListener);
                ih.setOnShareListener(shareListener);
                ih.setOnFavouriteListener(favouriteListener);
                ih.setShowContentOriginal(contentOriginalListener);

                ih.updateData(new WallPostViewModel(post, showCreator, isForum, music, hasTranslated));
                break;
            case R.layout.header_wall_video:
                VideoPostViewHolder vh = (VideoPostViewHolder) v;
                vh.setOnLikeListener(likeListener);
                vh.setOnShareListener(shareListener);
                vh.setOnFavouriteListener(favouriteListener);
                vh.setShowContentOriginal(contentOriginalListener);

                vh.updateData(new WallPostViewModel(post, showCreator, isForum, music, hasTranslated));
                break;
            case R.layout.layout_comment_view:
                // Subtracts the header so that, with a post set, position 1 maps to
                // comments.get(0).
                comment = comments.get(position - getHeaderCount());

                CommentViewHolder commentViewHolder = (CommentViewHolder) v;
                commentViewHolder.setCommentClickListener(commentClickListener);
                commentViewHolder.setIsForum(false);
                commentViewHolder.updateData(comment);
                break;
            case R.layout.layout_comment_view_forum:
                comment = comments.get(position - getHeaderCount());
                SubCommentViewHolder cv = (SubCommentViewHolder) v;
                cv.setCommentClickListener(commentClickListener);
                cv.setIsForum(true);
                // Unlike the plain comment holder, the forum holder also receives the whole post.
                cv.updateData(comment, post);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is a header only while a post is set. Before that, every position, 0
        // included, is a comment row.
        if (position == 0 && post != null) {

            // Type is checked in the order HTML, Video, File, Photo. File maps to the audio
            // layout, and any other value gets the text layout.
            if (post.Type == PostType.HTML.value())
                return R.layout.header_wall_html;
            else if (post.Type == PostType.Video.value())
                return R.layout.header_wall_video;
            else if (post.Type == PostType.File.value())
                return R.layout.header_wall_audio;
            else if (post.Type == PostType.Photo.value())
                return R.layout.header_wall_image;
            else
                return R.layout.header_wall_text;
        } else {
            // Every comment row uses the same layout, chosen by isForum when the view type is
            // asked for.
            if (isForum)
                return R.layout.layout_comment_view_forum;
            else
                return R.layout.layout_comment_view;
        }
    }

    @Override
    public int getItemCount() {
        // Three comments with a post set give 4 rows; with no post, 3.
        return comments.size() + getHeaderCount();
    }

    // The post header takes position 0 once a post is set.
    private int getHeaderCount() {
        return post == null ? 0 : 1;
    }

    /**
     * Takes an adapter position, not a comment index. With a post set, position 0 gives index -1
     * and List.get throws.
     */
    public Comment getItem(int position) {
        return comments.get(position - getHeaderCount());
    }

    /**
     * Counts only loaded comments, without the header.
     */
    public int getCommentCount() {
        return comments.size();
    }

    /**
     * This and the setters below only store values without notifying, so holders see them at their
     * next bind.
     */
    public void setOnLikeListener(PostDislikeListener listener) {
        this.likeListener = listener;
    }

    public void setOnShareListener(PostFavListener listener) {
        this.shareListener = listener;
    }

    public void setFavouriteListener(PostOpenListener listener) {
        this.favouriteListener = listener;
    }

    public void setCommentClickListener(CommentActionListener listener) {
        this.commentClickListener = listener;
    }

    public void setMusicService(MusicBackgroundService service) {
        this.musicService = service;
    }

    public void setShowCreator(boolean showCreator) {
        this.showCreator = showCreator;
    }

    public void setIsForum(boolean isForum) {
        this.isForum = isForum;
    }

    public void setMusic(boolean music) {
        this.music = music;
    }

    public void setShowContentOriginal(PostSelectionCallback callback) {
        this.contentOriginalListener = callback;
    }

    /**
     * Passed into each header's WallPostViewModel.
     */
    public void setHasTranslated(boolean isTranslated) { this.hasTranslated = isTranslated; }

    public void setAudioPauseListener(PauseListener listener) { this.audioPauseListener = listener; }

    public void setAudioPlayListener(PlayerListener listener) { this.audioPlayListener = listener; }

    public void setAudioViewListener(AudioViewListener listener) { this.audioViewListener = listener; }

    public void setAudioPostHelper(AudioPostHelper helper) {
        this.audioPostHelper = helper;
    }
}

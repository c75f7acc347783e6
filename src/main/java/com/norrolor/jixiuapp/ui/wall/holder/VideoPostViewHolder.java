/*
 * Shows a video post in a wall row, binding the given wall.model view model into a per-holder
 * viewmodel-package WallPostViewModel. updateData sets the like and share controls or the forum
 * favourite checkbox, and chooses between a thumbnail with a play button and a progress container.
 * This depends on whether PostUtils yields a VideoPost. It also restores the translation switch
 * and the liker bubbles. The click, play and translate handlers read the post and hasTranslated
 * fields set by the latest updateData call, and forward to optional listeners supplied through the
 * setters.
 */
package com.norrolor.jixiuapp.ui.wall.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.binding.HeaderWallVideoBinding;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.callbacks.PostSelectionListener;
import com.norrolor.jixiuapp.ui.videoplayer.PlayVideoActivity;
import com.norrolor.jixiuapp.ui.wall.model.WallPostViewModel;
import com.norrolor.jixiuapp.util.AgmoImageLoader;

public final class VideoPostViewHolder extends RecyclerView.ViewHolder {


    /**
     * The like control uses a PostDislikeListener, share a PostFavListener and favourite a
     * PostOpenListener. Each stays null until its setter runs.
     */
    private PostActionListener.PostDislikeListener likeListener;
    private PostActionListener.PostFavListener shareListener;
    private PostActionListener.PostOpenListener favouriteListener;

    /**
     * Refreshed on every bind. It decides whether checking the translate switch requests a
     * translation or just shows the one already held.
     */
    private boolean hasTranslated;

    private PostSelectionListener.PostSelectionCallback showOriginalListener;

    /**
     * Both are read by the click handlers after binding. post is replaced on every updateData
     * call.
     */
    Context context;
    Post post;

    private HeaderWallVideoBinding binding;
    private com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel feed;

    public VideoPostViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        feed = new com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel(itemView.getContext());
        binding.setFeed(feed);
        context = itemView.getContext();
    }

    public void updateData(WallPostViewModel viewModel) {
        post = viewModel.getPost();
        feed.setWallPostViewModel(viewModel);
        binding.getFeed().setWallPostViewModel(viewModel);
        binding.executePendingBindings();

        // Non-forum rows expose like and share. Forum rows hide them, clear the comment count text
        // and use the favourite checkbox instead.
        if(!viewModel.isForum()){
            binding.llRespond.setVisibility(View.VISIBLE);
            binding.flLike.setOnClickListener(onClickListener);
            binding.like.setOnClickListener(onClickListener);
            binding.share.setOnClickListener(onClickListener);
            binding.like.setChecked(post.IsLiked);
            binding.like.setText(String.valueOf(post.LikesCount));
        }else{
            binding.headerTitle.cbFavourite.setChecked(post.isFavourite());
            binding.headerTitle.cbFavourite.setOnClickListener(onClickListener);
            binding.llRespond.setVisibility(View.GONE);
            binding.tvComments.setText("");
        }

        // A null result shows the progress container without a play button. A video shows its
        // thumbnail and an enabled play button.
        final VideoPost videoPost = PostUtils.getVideoPost(post);
        if (videoPost != null) {
            AgmoImageLoader.glideLoader(context, binding.videoImage, videoPost.ThumbnailUrl);
            binding.play.setVisibility(View.VISIBLE);
            binding.progressContainer.setVisibility(View.GONE);

            // videoPost is captured from this bind, while post is read from the field when tapped.
            // A new listener is set on every bind so the captured video matches the current row.
            binding.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayVideoActivity.start(context,post,videoPost);
                }
            });
        } else {
            binding.progressContainer.setVisibility(View.VISIBLE);
            binding.play.setVisibility(View.GONE);
            // Removes the handler from an earlier bind, so a recycled row without a video cannot
            // start another post's video.
            binding.play.setOnClickListener(null);
        }

        hasTranslated = viewModel.isHasTranslated();
        binding.translation.translate.setOnCheckedChangeListener(onCheckedChangeListener);
        // Setting the switch true fires the handler, which, because hasTranslated is true, makes
        // the translated text visible.
        if (hasTranslated && post.isShowOriginal()) {
            binding.translation.translate.setChecked(post.isShowOriginal());
            binding.translation.translationTitle.setText(post.getTranslatedTitle());
            binding.translation.translationDesc.setText(post.getTranslatedDescription());
        } else {
            binding.translation.translate.setChecked(false);
            // Hidden explicitly, because setChecked(false) on a switch that is already unchecked
            // does not call the handler.
            binding.translation.translationLayout.setVisibility(View.GONE);
        }

        if (post.getLikeUserList() != null && !post.getLikeUserList().isEmpty()) {
            // Integer.parseInt throws NumberFormatException for a non-numeric PostId. Clearing the
            // views otherwise stops a recycled row from showing stale likers.
            binding.likeUserHeadView.addBubble(post.getLikeUserList(), Integer.parseInt(post.PostId), post.LikesCount);
        } else {
            binding.likeUserHeadView.removeAllViews();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The like button and its frame trigger the same listener call.
            if(view == binding.like || view == binding.flLike){
                if (likeListener != null) {
                    likeListener.onClick(post);
                }
            }else if(view == binding.share){
                if (shareListener != null) {
                    shareListener.onClick(post);
                }
            }else if( view == binding.headerTitle.cbFavourite){
                if (favouriteListener != null) {
                    favouriteListener.onClick(post);
                    // The favourite state only flips locally for a logged-in user
                    if (TokenPreferences.isUserAccessTokenExist(context)) {
                        post.setIsFavourite(!post.isFavourite());
                    }
                    // The checkbox is re-synced to the post after each tap. Without an access
                    // token the flag stays unchanged, so the box snaps back to its earlier state.
                    binding.headerTitle.cbFavourite.setChecked(post.isFavourite());
                }
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                // Requests a translation only when none exists and a listener is set, showing a
                // progress bar that this handler does not hide. Otherwise it just reveals the
                // layout.
                if (showOriginalListener != null && !hasTranslated) {
                    binding.translation.translationProgressBar.setVisibility(View.VISIBLE);
                    showOriginalListener.onClick(post);
                } else {
                    binding.translation.translationLayout.setVisibility(View.VISIBLE);
                }

            } else {
                binding.translation.translationLayout.setVisibility(View.GONE);
            }
        }
    };

    public void setOnLikeListener(PostActionListener.PostDislikeListener mListener) {
        this.likeListener = mListener;
    }

    public void setOnShareListener(PostActionListener.PostFavListener mShareListener) {
        this.shareListener = mShareListener;
    }

    public void setShowContentOriginal(PostSelectionListener.PostSelectionCallback listener) {
        this.showOriginalListener = listener;
    }

    public void setOnFavouriteListener(PostActionListener.PostOpenListener listener){
        this.favouriteListener = listener;
    }
}

/*
 * Shows a text post in a wall row. updateData takes a wall.model WallPostViewModel and feeds it
 * into a per-holder viewmodel-package WallPostViewModel that the layout is bound to. Outside forum
 * mode, the like and share controls are shown and wired. In forum mode they are hidden and the
 * favourite checkbox is wired instead. The click and translate-switch handlers read the post and
 * hasTranslated fields that updateData sets, and forward to listeners that may each stay null if
 * their setter is never called.
 */
package com.norrolor.jixiuapp.ui.wall.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.binding.HeaderWallTextBinding;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.callbacks.PostSelectionListener;
import com.norrolor.jixiuapp.ui.wall.model.WallPostViewModel;

public final class PostViewHolder extends RecyclerView.ViewHolder {

    /**
     * The like control uses a PostDislikeListener, share a PostFavListener and favourite a
     * PostOpenListener, so match these types when wiring a caller.
     */
    private PostActionListener.PostDislikeListener likeListener;
    private PostActionListener.PostFavListener shareListener;
    private PostActionListener.PostOpenListener favouriteListener;
    /**
     * Copied from the view model on every bind. When true, checking the translate switch only
     * reveals the existing translation instead of requesting one.
     */
    private boolean hasTranslated;
    private PostSelectionListener.PostSelectionCallback showOriginalListener;

    private Context context;

    private HeaderWallTextBinding binding;
    /**
     * This is the view model held by the binding, created once. The wall.model WallPostViewModel
     * passed to updateData is fed into it on every bind.
     */
    private com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel feed;
    private Post post;

    public PostViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        binding = DataBindingUtil.bind(itemView);
        feed = new com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel(itemView.getContext());
        binding.setFeed(feed);
    }

    public void updateData(WallPostViewModel viewModel) {
        post = viewModel.getPost();
        feed.setWallPostViewModel(viewModel);
        binding.getFeed().setWallPostViewModel(viewModel);
        binding.executePendingBindings();

        if(!viewModel.isForum()){
            binding.llRespond.setVisibility(View.VISIBLE);
            binding.flLike.setOnClickListener(onClickListener);
            binding.like.setOnClickListener(onClickListener);
            binding.share.setOnClickListener(onClickListener);
            binding.like.setChecked(post.IsLiked);
            binding.like.setText(String.valueOf(post.LikesCount));
        }else{
            // Forum rows show no like or comment controls, so the comment count text is cleared
            // and only the favourite state is restored from the post.
            binding.headerTitle.cbFavourite.setChecked(post.isFavourite());
            binding.headerTitle.cbFavourite.setOnClickListener(onClickListener);
            binding.llRespond.setVisibility(View.GONE);
            binding.tvComments.setText("");
        }

        hasTranslated = viewModel.isHasTranslated();
        // The listener is attached before setChecked runs, so these calls fire it whenever the
        // state changes. For example, a recycled row left checked is set false here, and the
        // handler hides translationLayout.
        binding.translation.translate.setOnCheckedChangeListener(onCheckedChangeListener);
        // With an existing translation and the post asking for it, setChecked(true) triggers the
        // handler, which shows translationLayout rather than requesting a new translation.
        if (hasTranslated && post.isShowOriginal()) {
            binding.translation.translate.setChecked(post.isShowOriginal());
            binding.translation.translationTitle.setText(post.getTranslatedTitle());
            binding.translation.translationDesc.setText(post.getTranslatedDescription());
        } else {
            binding.translation.translate.setChecked(false);
        }

        if (post.getLikeUserList() != null && !post.getLikeUserList().isEmpty()) {
            // Integer.parseInt throws NumberFormatException if PostId is not a decimal integer.
            // The else branch clears the bubbles so a recycled row does not keep the previous
            // post's likers.
            binding.likeUserHeadView.addBubble(post.getLikeUserList(), Integer.parseInt(post.PostId), post.LikesCount);
        } else {
            binding.likeUserHeadView.removeAllViews();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // The like button and its surrounding frame share one action.
            if (view == binding.like || view == binding.flLike) {
                if (likeListener != null) {
                    likeListener.onClick(post);
                }
            } else if (view == binding.share) {
                if (shareListener != null) {
                    shareListener.onClick(post);
                }
            } else if( view == binding.headerTitle.cbFavourite){
                if (favouriteListener != null) {
                    favouriteListener.onClick(post);
                    // The favourite state only flips locally for a logged-in user
                    if (TokenPreferences.isUserAccessTokenExist(context)) {
                        post.setIsFavourite(!post.isFavourite());
                    }
                    // The checkbox is reset to the post's stored state after every tap. Without an
                    // access token the flag is not flipped, so the box reverts: an unfavourited
                    // post stays unchecked despite the tap.
                    binding.headerTitle.cbFavourite.setChecked(post.isFavourite());
                }
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                // With no translation yet, the progress bar is shown and the listener is asked for
                // one. This handler never hides the bar again. An existing translation, or no
                // listener, simply shows the layout.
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

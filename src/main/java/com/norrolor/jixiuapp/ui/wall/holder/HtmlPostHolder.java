/*
 * Binds one HTML post row of a RecyclerView wall, following the same bind and click flow as the
 * audio holder but without a player. updateData loads the wall.model view model into the
 * data-bound layout, wires the like, share and favourite taps, and restores the translation
 * section. Here that section can also hold the translated HTML in a WebViewJS. One click listener
 * tells the tapped views apart by reference, and translateListener works on the post and
 * hasTranslated fields left by the latest updateData.
 */
package com.norrolor.jixiuapp.ui.wall.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.binding.HeaderWallHtmlBinding;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.callbacks.PostSelectionListener;
import com.norrolor.jixiuapp.ui.wall.model.WallPostViewModel;
import com.norrolor.jixiuapp.ui.widget.WebViewJS;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class HtmlPostHolder extends RecyclerView.ViewHolder {
    /**
     * Set on each updateData. translateListener uses it to choose between requesting a translation
     * and just showing it.
     */
    private boolean hasTranslated;
    private HeaderWallHtmlBinding binding;
    private Post post;
    private PostActionListener.PostFavListener onShareListener;
    private PostActionListener.PostDislikeListener onLikeListener;
    private PostActionListener.PostOpenListener onFavouriteListener;
    private Context context;
    private PostSelectionListener.PostSelectionCallback showContentOriginalListener;
    /**
     * A different type from the imported wall.model.WallPostViewModel. It is the layout's feed
     * variable and receives each bound wall model.
     */
    private com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel feedViewModel;

    /**
     * Binds the item view once and gives the layout one feed view model, which every later bind
     * reuses.
     */
    public HtmlPostHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        context = itemView.getContext();
        feedViewModel = new com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel(itemView.getContext());
        binding.setFeed(feedViewModel);
    }

    /**
     * Dispatches by comparing the tapped view with binding fields. A null callback makes the tap a
     * no-op.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == binding.like || view == binding.flLike) {
                if (onLikeListener != null)
                    onLikeListener.onClick(post);
            } else if (view == binding.share) {
                if (onShareListener != null)
                    onShareListener.onClick(post);
            } else if (view == binding.headerTitle.cbFavourite) {
                if (onFavouriteListener != null) {
                    onFavouriteListener.onClick(post);
                    // Only a logged-in user's favourite toggle takes effect locally
                    if (TokenPreferences.isUserAccessTokenExist(context)) {
                        post.setIsFavourite(!post.isFavourite());
                    }
                    // The checkbox has already toggled itself before this listener runs. Setting
                    // it from the post makes it snap back when no access token let the flag
                    // change.
                    binding.headerTitle.cbFavourite.setChecked(post.isFavourite());
                }
            }
        }
    };

    public void updateData(WallPostViewModel model) {
        post = model.getPost();
        feedViewModel.setWallPostViewModel(model);
        binding.getFeed().setWallPostViewModel(model);
        // Applies bound expressions immediately, before the manual view changes below.
        binding.executePendingBindings();

        // Wall posts get the like and share bar. Forum posts hide it and use the header favourite
        // checkbox.
        if (!model.isForum()) {
            binding.llRespond.setVisibility(View.VISIBLE);
            binding.flLike.setOnClickListener(clickListener);
            binding.like.setOnClickListener(clickListener);
            binding.share.setOnClickListener(clickListener);
            binding.like.setChecked(post.IsLiked);
            binding.like.setText(String.valueOf(post.LikesCount));
        } else {
            binding.headerTitle.cbFavourite.setChecked(post.isFavourite());
            binding.headerTitle.cbFavourite.setOnClickListener(clickListener);
            binding.llRespond.setVisibility(View.GONE);
            binding.tvComments.setText("");
            // Gives the emptied comment text 4 dp of padding on each side, converted to pixels for
            // this screen by Util.dpToPx.
            int padding = Util.dpToPx(context, 4.0F);
            binding.tvComments.setPadding(padding, padding, padding, padding);
        }


        hasTranslated = model.isHasTranslated();
        // Must come before the setChecked calls below so that a change of state while binding runs
        // translateListener. CompoundButton does not notify when the state stays the same.
        binding.translation.translate.setOnCheckedChangeListener(translateListener);

        if (hasTranslated && post.isShowOriginal()) {
            binding.translation.translate.setChecked(post.isShowOriginal());
            binding.translation.translationTitle.setText(post.getTranslatedTitle());
            binding.translation.translationDesc.setText(post.getTranslatedDescription());
            // When translated HTML is present, a new WebViewJS is built on every bind. The frame
            // is emptied first so it holds exactly one web view.
            if (!TextUtils.isEmpty(post.getTranslatedHtml())) {
                WebViewJS webView = new WebViewJS(context);
                webView.setDefaultHtml(post.getTranslatedHtml());
                // Painted with the translation layout colour so the web view matches the section
                // around it.
                int backgroundColor = ContextCompat.getColor(context, R.color.translation_layout);
                webView.setBackgroundColor(backgroundColor);
                if (binding.translation.translatedFrame.getChildCount() > 0) {
                    binding.translation.translatedFrame.removeAllViews();
                }
                binding.translation.translatedFrame.addView(webView);
                binding.translation.translatedFrame.setVisibility(View.VISIBLE);
            } else {
                binding.translation.translatedFrame.removeAllViews();
                binding.translation.translatedFrame.setVisibility(View.GONE);
            }
        } else {
            // An untranslated or hidden post gets the whole section reset, texts and web view
            // included, so a recycled row keeps nothing of the previous post.
            binding.translation.translate.setChecked(false);
            binding.translation.translationLayout.setVisibility(View.GONE);
            binding.translation.translationTitle.setText("");
            binding.translation.translationDesc.setText("");
            binding.translation.translatedFrame.removeAllViews();
            binding.translation.translatedFrame.setVisibility(View.GONE);
        }

        if (post.getLikeUserList() != null && !post.getLikeUserList().isEmpty()) {
            // PostId must parse as an int, or Integer.parseInt throws NumberFormatException during
            // the bind.
            binding.likeUserHeadView.addBubble(post.getLikeUserList(), Integer.parseInt(post.PostId), post.LikesCount);
        } else {
            binding.likeUserHeadView.removeAllViews();
        }
    }

    public void setOnLikeListener(PostActionListener.PostDislikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnShareListener(PostActionListener.PostFavListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public void setShowContentOriginal(PostSelectionListener.PostSelectionCallback showContentOriginalListener) {
        this.showContentOriginalListener = showContentOriginalListener;
    }

    public void setOnFavouriteListener(PostActionListener.PostOpenListener onFavouriteListener) {
        this.onFavouriteListener = onFavouriteListener;
    }

    // Requests the translation when not yet translated, otherwise just shows or hides it
    private CompoundButton.OnCheckedChangeListener translateListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // With no translation yet, this shows the progress bar and asks the callback. The
            // translated texts are set only in updateData, so they show after a later bind with
            // hasTranslated set.
            if (isChecked) {
                if (showContentOriginalListener != null && !hasTranslated) {
                    binding.translation.translationProgressBar.setVisibility(View.VISIBLE);
                    showContentOriginalListener.onClick(post);
                } else {
                    binding.translation.translationLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding.translation.translationLayout.setVisibility(View.GONE);
            }

        }
    };
}

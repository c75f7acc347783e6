/*
 * Binds one photo post row of a RecyclerView wall. updateData loads the wall.model view model into
 * the data-bound layout, wires the like, share and favourite taps, fills a horizontal photo list,
 * and restores the translation toggle and the liked-by bubbles. The PhotoAdapter is created on the
 * first bind, then reused, cleared and refilled on each bind. Tapping a photo opens
 * PhotoViewPagerActivity at that position with a scale-up transition. translateListener works on
 * the post and hasTranslated fields from the latest updateData.
 */
package com.norrolor.jixiuapp.ui.wall.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.ui.binding.HeaderWallImageBinding;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.callbacks.PostSelectionListener;
import com.norrolor.jixiuapp.ui.post.adapter.PhotoAdapter;
import com.norrolor.jixiuapp.ui.wall.model.WallPostViewModel;
import com.norrolor.jixiuapp.ui.widget.PhotoViewPagerActivity;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;

import java.util.ArrayList;

import it.sephiroth.android.library.widget.AdapterView;

public final class PhotoPostHolder extends RecyclerView.ViewHolder {
    private boolean hasTranslated;
    Context context;
    /**
     * Read by the listeners at tap time, so they act on the post from the latest bind.
     */
    Post post;
    private PostActionListener.PostDislikeListener onLikeListener;
    private PostActionListener.PostFavListener onShareListener;
    private PostActionListener.PostOpenListener onFavouriteListener;
    /**
     * Created lazily on the first updateData and kept for the life of the holder.
     */
    private PhotoAdapter photoAdapter;
    private PostSelectionListener.PostSelectionCallback showContentOriginalListener;
    private HeaderWallImageBinding binding;
    private com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel feedViewModel;

    public PhotoPostHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        binding = DataBindingUtil.bind(itemView);
        feedViewModel = new com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel(itemView.getContext());
        binding.setFeed(feedViewModel);
    }

    /**
     * Tells the tapped views apart by reference against binding fields. A null callback makes the
     * tap do nothing.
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
                    // The checkbox toggled itself before this listener ran. This sets it back from
                    // the post, so without an access token it returns to its old state.
                    binding.headerTitle.cbFavourite.setChecked(post.isFavourite());
                }
            }
        }
    };

    /**
     * Called on each bind of a possibly recycled row, replacing the post that the listeners use.
     */
    public void updateData(WallPostViewModel postViewModel) {
        post = postViewModel.getPost();
        feedViewModel.setWallPostViewModel(postViewModel);
        binding.getFeed().setWallPostViewModel(postViewModel);
        // Applies bound expressions now, before the manual view changes below.
        binding.executePendingBindings();

        if (!postViewModel.isForum()) {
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
        }

        // One adapter per holder; later binds only swap its contents.
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter(context, new ArrayList<Photo>());
        }

        binding.hlistview.setAdapter(photoAdapter);
        // Emptied before refilling, so no photos from a previously bound post remain. With no
        // photos the list stays empty.
        photoAdapter.clear();

        // A null list from PostUtils.getPostPhotoList is handled the same as an empty one.
        ArrayList<Photo> photos = PostUtils.getPostPhotoList(post);
        if (photos != null && !photos.isEmpty()) {
            photoAdapter.addAll(photos);
            binding.hlistview.setVisibility(View.VISIBLE);
            binding.hlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The transition scales up from the tapped thumbnail's full bounds, from 0,0
                    // to its width and height.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                    // The list is fetched again from the post field at tap time, and position
                    // indexes into it. This matches the adapter because both lists come from the
                    // same post.
                    PhotoViewPagerActivity.show(context, PostUtils.getPostPhotoList(post), position, options.toBundle(), "");
                }
            });
        }

        hasTranslated = postViewModel.isHasTranslated();
        // Attached before setChecked below, so a change of checked state during binding runs
        // translateListener. No change means no call.
        binding.translation.translate.setOnCheckedChangeListener(translateListener);

        if (hasTranslated && post.isShowOriginal()) {
            binding.translation.translate.setChecked(post.isShowOriginal());
            binding.translation.translationTitle.setText(post.getTranslatedTitle());
            binding.translation.translationDesc.setText(post.getTranslatedDescription());
        } else {
            binding.translation.translate.setChecked(false);
        }
        if (post.getLikeUserList() != null && !post.getLikeUserList().isEmpty()) {
            // PostId must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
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

            if (isChecked) {
                // The first check with no translation shows the progress bar and calls the
                // callback. The translated texts are filled only by a later updateData with
                // hasTranslated set.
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

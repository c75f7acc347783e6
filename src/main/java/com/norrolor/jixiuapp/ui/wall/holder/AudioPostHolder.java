/*
 * Binds one audio post row of a RecyclerView wall. updateData loads a wall.model view model into
 * the data-bound layout, wires the like, share, favourite and album-photo taps, sets up an inline
 * single-track player, and restores the translation toggle and the liked-by bubbles. Callbacks and
 * audio collaborators arrive through setters. The player's collaborators are read only while
 * binding, so they must be set before updateData. A single click listener tells the tapped views
 * apart by reference, and translateListener works on the post and hasTranslated fields left by the
 * latest updateData.
 */
package com.norrolor.jixiuapp.ui.wall.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners;
import com.norrolor.jixiuapp.ui.binding.HeaderWallAudioBinding;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.callbacks.PostSelectionListener;
import com.norrolor.jixiuapp.ui.music.MusicBackgroundService;
import com.norrolor.jixiuapp.ui.music.MusicPlayerUi;
import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.norrolor.jixiuapp.ui.music.PlayerSetup;
import com.norrolor.jixiuapp.ui.wall.model.WallPostViewModel;
import com.norrolor.jixiuapp.ui.widget.PhotoViewPagerActivity;
import com.norrolor.jixiuapp.util.Util;

import java.util.ArrayList;

public final class AudioPostHolder extends RecyclerView.ViewHolder {
    /**
     * Copied from the view model on each updateData. translateListener reads it to choose between
     * requesting a translation and just showing the one already loaded.
     */
    private boolean hasTranslated;
    private Context context;
    private HeaderWallAudioBinding binding;
    private Post post;
    private PostActionListener.PostFavListener onShareListener;
    private PostActionListener.PostDislikeListener onLikeListener;
    private PostActionListener.PostOpenListener onFavouriteListener;
    private PostSelectionListener.PostSelectionCallback showContentOriginalListener;
    private AudioPostHelper audioPostHelper;
    private MusicTrack songPost;
    private AudioPostListeners.PlayerListener audioPlayListener;
    private AudioPostListeners.PauseListener audioPauseListener;
    private AudioPostListeners.AudioViewListener audioViewListener;
    /**
     * A different type from the imported wall.model.WallPostViewModel. It is the layout's feed
     * variable and receives each bound wall model through setWallPostViewModel.
     */
    private com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel feedViewModel;
    /**
     * Read only by the pre-API-21 player path in updateData.
     */
    private MusicBackgroundService musicService;
    /**
     * Creator images handed to PhotoViewPagerActivity when the album photo is tapped. It is
     * rebuilt only on binds where that image is visible.
     */
    private ArrayList<Photo> photos;

    /**
     * Binds the existing item view once and gives the layout a fresh feed view model. Every later
     * updateData reuses both.
     */
    public AudioPostHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        binding = DataBindingUtil.bind(itemView);
        feedViewModel = new com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel(itemView.getContext());
        binding.setFeed(feedViewModel);
    }

    /**
     * Shared by every clickable view of the row, which it tells apart by reference against the
     * binding's fields. If the matching callback is null, the tap does nothing.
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
            } else if (view == binding.audio.albumPhoto) {
                // Opens the viewer at the first image, with no transition bundle.
                PhotoViewPagerActivity.show(itemView.getContext(), photos, 0, null, "");
            } else if (view == binding.headerTitle.cbFavourite) {
                if (onFavouriteListener != null) {
                    onFavouriteListener.onClick(post);
                    // Only a logged-in user's favourite toggle takes effect locally
                    if (TokenPreferences.isUserAccessTokenExist(context)) {
                        post.setIsFavourite(!post.isFavourite() ? true : false);
                    }
                    // A checkbox flips itself before its click listener runs, so this line resyncs
                    // it with the post. Without an access token the flag is unchanged, so the box
                    // snaps back to its old state.
                    binding.headerTitle.cbFavourite.setChecked(post.isFavourite());
                }
            }
        }
    };

    /**
     * Called on each bind of a possibly recycled row. The post it stores is what the click and
     * translate listeners act on later.
     */
    public void updateData(WallPostViewModel model) {
        post = model.getPost();
        feedViewModel.setWallPostViewModel(model);
        binding.getFeed().setWallPostViewModel(model);
        // Applies the layout's bound expressions now rather than on the next frame, so they land
        // before the manual view changes that follow.
        binding.executePendingBindings();

        // Wall posts show the like and share bar. Forum posts hide it and use the header's
        // favourite checkbox instead.
        if (!model.isForum()) {
            binding.llRespond.setVisibility(View.VISIBLE);
            binding.flLike.setOnClickListener(clickListener);
            binding.like.setOnClickListener(clickListener);
            binding.share.setOnClickListener(clickListener);
            binding.like.setChecked(post.IsLiked);
            // The like button shows the raw count, e.g. a post with 12 likes shows "12".
            binding.like.setText(String.valueOf(post.LikesCount));
        } else {
            binding.headerTitle.cbFavourite.setChecked(post.isFavourite());
            binding.headerTitle.cbFavourite.setOnClickListener(clickListener);
            binding.llRespond.setVisibility(View.GONE);
            binding.tvComments.setText("");
        }

        // The sub-post's track is preferred and the post's own track is the fallback. If both are
        // null, no player is set up.
        songPost = MusicTrack.converterSubPost(post);
        if (songPost == null) songPost = MusicTrack.converterCurrentPost(post);
        if (songPost != null) {
            // API 21 and above use PlayerSetup with the helper and the three listeners from the
            // setters. Older versions use MusicPlayerUi with the service and the application
            // context, keyed by the track's post id.
            if (Util.isSDK21Above()) {
                PlayerSetup.setupSingleSongPlayer(
                        context, songPost,
                        binding.audio.loadingProgressBar,
                        binding.audio.audioSeekbar,
                        binding.audio.playButton,
                        binding.audio.totalTime,
                        audioPostHelper,
                        audioViewListener,
                        audioPlayListener, audioPauseListener);
            } else {
                MusicPlayerUi.setupSingleSongPlayer(
                        musicService, MyApplication.getAppContext(),
                        binding.audio.loadingProgressBar,
                        binding.audio.audioSeekbar,
                        binding.audio.playButton,
                        binding.audio.totalTime,
                        songPost.getPostId(),
                        songPost);
            }
        }


        // Read after setWallPostViewModel above, so the visibility reflects the post being bound.
        if (feedViewModel.getAudioCreatorImgVisibility() == View.VISIBLE) {
            photos = new ArrayList<>();
            photos.addAll(feedViewModel.getAudioCreatorImageList());
            binding.audio.albumPhoto.setOnClickListener(clickListener);
        }

        hasTranslated = model.isHasTranslated();
        // Attached before the setChecked calls below, so a change of checked state during binding
        // runs translateListener. CompoundButton notifies only when the state actually changes.
        binding.translation.translate.setOnCheckedChangeListener(translateListener);

        // Only an already translated post marked to show it restores the toggle and text;
        // otherwise the toggle is cleared, which hides the translation layout.
        if (hasTranslated && post.isShowOriginal()) {
            binding.translation.translate.setChecked(post.isShowOriginal());
            binding.translation.translationTitle.setText(post.getTranslatedTitle());
            binding.translation.translationDesc.setText(post.getTranslatedDescription());
        } else {
            binding.translation.translate.setChecked(false);
        }

        if (post.getLikeUserList() != null && !post.getLikeUserList().isEmpty()) {
            // PostId must be a decimal integer string; otherwise Integer.parseInt throws
            // NumberFormatException and the bind fails.
            binding.likeUserHeadView.addBubble(post.getLikeUserList(), Integer.parseInt(post.PostId), post.LikesCount);
        } else {
            // Clears bubbles left on this recycled row by a previously bound post.
            binding.likeUserHeadView.removeAllViews();
        }
    }

    public void setOnLikeListener(PostActionListener.PostDislikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnShareListener(PostActionListener.PostFavListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public void setMusicService(MusicBackgroundService musicService) {
        this.musicService = musicService;
    }

    public void setShowContentOriginal(PostSelectionListener.PostSelectionCallback showContentOriginalListener) {
        this.showContentOriginalListener = showContentOriginalListener;
    }

    /**
     * The helper and the audio listeners are read only inside updateData. Setting them after a
     * bind has no effect until the next bind.
     */
    public void setAudioPostHelper(AudioPostHelper audioPostHelper) {
        this.audioPostHelper = audioPostHelper;
    }

    public void setAudioPauseListener(AudioPostListeners.PauseListener audioPauseListener) {
        this.audioPauseListener = audioPauseListener;
    }

    public void setAudioPlayListener(AudioPostListeners.PlayerListener audioPlayListener) {
        this.audioPlayListener = audioPlayListener;
    }

    public void setAudioViewListener(AudioPostListeners.AudioViewListener audioViewListener) {
        this.audioViewListener = audioViewListener;
    }

    public void setOnFavouriteListener(PostActionListener.PostOpenListener onFavouriteListener) {
        this.onFavouriteListener = onFavouriteListener;
    }

    // Requests the translation when not yet translated, otherwise just shows or hides it
    private CompoundButton.OnCheckedChangeListener translateListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Shows the progress bar and calls the callback. The translated texts are filled only
            // in updateData, so they appear only when a later bind brings a model with
            // hasTranslated set.
            if (isChecked) {
                if (showContentOriginalListener != null && !hasTranslated) {
                    binding.translation.translationProgressBar.setVisibility(View.VISIBLE);
                    showContentOriginalListener.onClick(post);
                } else {
                    // Also reached when no callback is set, even if nothing has been translated
                    // yet.
                    binding.translation.translationLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding.translation.translationLayout.setVisibility(View.GONE);
            }
        }
    };
}

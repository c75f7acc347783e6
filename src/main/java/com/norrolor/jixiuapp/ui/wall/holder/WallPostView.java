/*
 * Displays one wall post in a data-bound layout and sends its taps to listeners set from outside.
 * updateData binds a post in one of three ways: video posts fill the horizontal list with videos,
 * file posts become a MusicTrack with play-button and seek-bar controls, and all other posts show
 * photos. While attached to a window the view is registered with the default EventBus, and its
 * main-thread subscribers compare each event's post id with currentPostId before changing this
 * post's audio controls. Action listeners, the audio helper and the audio listeners all arrive
 * through setters, and comment and like taps fall back to the login listener when their own
 * listener is unset.
 */
package com.norrolor.jixiuapp.ui.wall.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners;
import com.norrolor.jixiuapp.ui.audiopost.event.AudioPostModels;
import com.norrolor.jixiuapp.ui.binding.WallPostBinding;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.music.MusicBackgroundService;
import com.norrolor.jixiuapp.ui.music.MusicModels;
import com.norrolor.jixiuapp.ui.music.MusicServiceHolder;
import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.norrolor.jixiuapp.ui.network.ActionConstants;
import com.norrolor.jixiuapp.ui.post.adapter.PhotoAdapter;
import com.norrolor.jixiuapp.ui.post.adapter.VideoPostAdapter;
import com.norrolor.jixiuapp.ui.videoplayer.PlayVideoActivity;
import com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel;
import com.norrolor.jixiuapp.ui.wall.WallFragment;
import com.norrolor.jixiuapp.ui.widget.PhotoViewPagerActivity;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallPostView extends LinearLayout {

    /**
     * Stays null when inflateLayout runs in the layout editor, so every method that touches the
     * binding assumes a real runtime inflation.
     */
    private WallPostBinding binding;
    private WallPostViewModel feedViewModel;


    /**
     * The post currently shown; like taps change its IsLiked, LikesCount and LikeUserList fields
     * directly.
     */
    Post post;


    /**
     * Each of these three listeners receives the current post from clickListener, which picks the
     * listener by field name, not by its interface type.
     */
    private PostActionListener.PostDislikeListener likeListener;
    private PostActionListener.PostFavListener shareListener;
    private PostActionListener.PostShareListener commentListener;


    /**
     * Called instead of the comment or like listener when that listener is null, so a tap with no
     * handler can still prompt for login.
     */
    private PostActionListener.SimpleClickListener loginListener;


    public WallPostView(Context context) {
        super(context);
        inflateLayout();
    }

    public WallPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public WallPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Inflating with attachToParent set to true makes the bound layout a child of this
     * LinearLayout; edit mode skips it so the preview does not need data binding.
     */
    private void inflateLayout() {
        if (!isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_wall_post, this, true);

        }

    }


    /**
     * Can be called again on the same view with a new post: adapters are reused and refilled,
     * while a fresh view model is built each time.
     */
    public void updateData(Post post) {
        this.post = post;

        feedViewModel = new WallPostViewModel(getContext());
        binding.setFeed(feedViewModel);
        feedViewModel.setWallPostViewModel(post);

        binding.getFeed().setWallPostViewModel(post);
        // Pending bindings are flushed before the like button is set by hand, so the post's like
        // state and count below are applied last and are not overwritten.
        binding.executePendingBindings();


        binding.like.setChecked(this.post.IsLiked);
        binding.like.setText(String.valueOf(this.post.LikesCount));

        binding.comment.setOnClickListener(clickListener);
        binding.share.setOnClickListener(clickListener);


        binding.flLike.setOnClickListener(clickListener);
        binding.like.setOnClickListener(clickListener);
        binding.albumPhoto.setOnClickListener(clickListener);


        // Post type picks the content: Video uses the video adapter, File uses the audio controls,
        // and any other type falls through to photos.
        if (post.Type == ActionConstants.PostType.Video.value()) {

            // The adapter is created once per view and then cleared and refilled, so a reused view
            // never shows items left over from an earlier post.
            if (videoAdapter == null) {
                videoAdapter = new VideoPostAdapter(getContext(), 0, new ArrayList<>());
            }
            binding.hlistview.setAdapter(videoAdapter);
            videoAdapter.clear();
            videoAdapter.addAll(PostUtils.getVideoPost(this.post));

            binding.hlistview.setOnItemClickListener((parent, view, position, id) -> {
                // The lambda reads this.post when tapped, so it opens whichever post was bound
                // most recently.
                PlayVideoActivity.start(getContext(), this.post, videoAdapter.getItem(position));
            });

        } else if (post.Type == ActionConstants.PostType.File.value()) {

            // The pre-21 branch of checkedListener only posts a play request while this flag is
            // set.
            fileMode = true;

            musicPost = MusicTrack.converterSubPost(post);

            // Every event subscriber matches on this id; only file posts assign it here, so other
            // post types keep whatever value the field already holds.
            currentPostId = musicPost.getPostId();

            // From API 21 on, the button state comes from audioPostHelper; below that the button
            // starts unchecked and playback goes through the SongTrackHolder event.
            if (Util.isSDK21Above()) {

                // This if has no braces, so the following else belongs to the inner condition;
                // with a null helper nothing here runs, and setPlayButtonChecked is not called
                // either.
                if (audioPostHelper != null)
                if (audioPostHelper.isPlayingSong() && !audioPostHelper.isPause()
                        && !audioPostHelper.isStop()) {
                    setPlayButtonChecked(true);
                } else {
                    // Restore the paused position when this post is the track that was paused
                    if (audioPostHelper.isPause() && currentPostId
                            .equals(audioPostHelper.getPlayingSongTrack().getPostId())) {
                        // The helper's saved status restores elapsed time, maximum, position and
                        // buffer level, so a paused track reappears where it stopped.
                        AudioPostHelper.MusicStatus musicStatus = audioPostHelper.getMusicStatus();
                        binding.runTime.setText(musicStatus.getCurrentTime());
                        binding.audioSeekbar.setMax(musicStatus.getMax());
                        binding.audioSeekbar.setProgress(musicStatus.getCurrentPosition());
                        binding.audioSeekbar.setSecondaryProgress(musicStatus.getAudioBufferPercentage());
                    }
                    setPlayButtonChecked(false);
                }
            } else {
                setPlayButtonChecked(false);
            }

        } else {
            if (photoAdapter == null) {
                photoAdapter = new PhotoAdapter(getContext(), new ArrayList<>());
            }
            binding.hlistview.setAdapter(photoAdapter);
            photoAdapter.clear();
            photoAdapter.addAll(PostUtils.getPostPhotoList(this.post));
            binding.hlistview.setOnItemClickListener((parent, view, position, id) -> {
                // The scale-up animation starts at the tapped item's own bounds, from its top-left
                // corner (0, 0) to its full width and height.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
                        0, 0, view.getWidth(), view.getHeight());
                PhotoViewPagerActivity.show(getContext(), PostUtils.getPostPhotoList(this.post), position, options.toBundle(), "");

            });

        }


    }

    private PhotoAdapter photoAdapter;
    VideoPostAdapter videoAdapter;


    /**
     * The tapped view is identified by reference against the binding's views; a view that matches
     * none of them does nothing.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == binding.comment) {
                if (commentListener != null)
                    commentListener.onClick(post);
                else if (loginListener != null)
                    loginListener.onClick();
            } else if (v == binding.flLike || v == binding.like) {
                // The like is shown locally right after the listener is told. For example, IsLiked
                // true with LikesCount 5 removes the current user from LikeUserList, sets the
                // count to 4 and flips IsLiked to false.
                if (likeListener != null) {
                    likeListener.onClick(post);
                    // Update the like state locally so the view reflects it immediately
                    if (post.IsLiked) {
                        String appUserId = UserCache.getInstance(getContext()).AppUserId;
                        int appUserIndex = -1;
                        // The loop keeps the last matching index, so at most one entry is removed
                        // even if the user appears twice.
                        for (int i = 0; i < post.LikeUserList.size(); i++) {
                            if (post.LikeUserList.get(i).AppUserId.equals(appUserId)) {
                                appUserIndex = i;
                            }
                        }
                        if (appUserIndex != -1) {
                            post.LikeUserList.remove(appUserIndex);
                        }
                        post.LikesCount--;
                    } else {
                        // The list may be null when nobody has liked the post yet, so it is
                        // created before the current user is added.
                        if (post.LikeUserList == null) {
                            post.LikeUserList = new ArrayList<>();
                        }
                        // The cached user object itself is added as the liker, giving the list the
                        // current AppUserId without a lookup.
                        post.LikeUserList.add(UserCache.getInstance(getContext()));
                        post.LikesCount++;
                    }
                    post.IsLiked = !post.IsLiked;
                    binding.like.setChecked(post.IsLiked);
                    binding.like.setLikeCount(post.LikesCount);
                } else if (loginListener != null)
                    loginListener.onClick();
            } else if (v == binding.share) {
                if (shareListener != null)
                    shareListener.onClick(post);

            } else if (v == binding.albumPhoto) {

                // The album photo opens the viewer at index 0 with no transition options, unlike
                // list taps, which open at the tapped position.
                PhotoViewPagerActivity.show(getContext(), PostUtils.getPostPhotoList(post), 0, null, "");
            }

        }
    };


    public void setShareListener(PostActionListener.PostFavListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setCommentListener(PostActionListener.PostShareListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setLikeListener(PostActionListener.PostDislikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLoginListener(PostActionListener.SimpleClickListener loginListener) {
        this.loginListener = loginListener;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Register and unregister are paired with attach and detach, so recycled or removed views
        // stop getting playback events.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private MusicTrack musicPost;
    private boolean seekListening;
    /**
     * Starts as an empty string so the equals checks in the subscribers never meet a null before a
     * file post is bound.
     */
    private String currentPostId = "";

    /**
     * Loading progress for this post toggles the spinner and, once loading ends, sets the seek
     * bar's maximum and position. Progress for another post resets this view once, and only after
     * a PostMax event has set seekListening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicModels.PostLoadingProgress postLoadingProgress) {
        String postId = postLoadingProgress.getPostId();
        if (currentPostId.equals(postId)) {
            int progress = postLoadingProgress.getProgress();
            int max = postLoadingProgress.getMax();

            if (postLoadingProgress.isLoading()) {
                if (binding.loadingProgressBar != null)
                    binding.loadingProgressBar.setVisibility(View.VISIBLE);
            } else {
                if (binding.loadingProgressBar != null)
                    binding.loadingProgressBar.setVisibility(View.GONE);
                binding.audioSeekbar.setMax(max);
                binding.audioSeekbar.setProgress(progress);
            }

            // With a max of 0 there is no length to show, so the time text is left unchanged.
            if (binding.totalTime == null || max == 0)
                return;


            StringBuilder timeText = new StringBuilder();

            // Milliseconds are split into whole minutes and leftover seconds: 125000 ms gives 2
            // minutes and 125 − 120 = 5 seconds, shown as "02:05".
            timeText.append(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(progress),
                    TimeUnit.MILLISECONDS.toSeconds(progress) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress))));

            binding.totalTime.setText(timeText);
        } else {
            if (seekListening) {
                binding.audioSeekbar.setProgress(0);
                binding.totalTime.setText("00:00");
                seekListening = false;
            }
        }
    }

    /**
     * Marks this view as following the seek bar and attaches seekBarListener, so a drag posts the
     * new position to the music service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicModels.PostMax postMax) {
        String postId = postMax.getPostId();
        int max = postMax.getMax();
        if (currentPostId.equals(postId)) {
            seekListening = true;
            // Setting 0 first makes the next call always a change from 0, even when the new
            // maximum equals the old one.
            binding.audioSeekbar.setMax(0);
            binding.audioSeekbar.setMax(max);
            binding.audioSeekbar.setOnSeekBarChangeListener(seekBarListener);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicModels.PostIdHolder postIdHolder) {
        String postId = postIdHolder.getPostId();
        // The listener is detached during the reset so that unchecking does not fire a play or
        // pause request; it is reattached for every post id, matching or not.
        binding.playButton.setOnCheckedChangeListener(null);

        if (currentPostId.equals(postId)) {
            binding.playButton.setChecked(false);
            binding.audioSeekbar.setProgress(0);
            binding.totalTime.setText("00:00");
        }
        binding.playButton.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Brings this post's controls in line with the background service: the seek bar follows while
     * the player runs, jumps to the saved position when it is stopped, and the button mirrors
     * isPlaying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicServiceHolder musicServiceHolder) {
        MusicBackgroundService musicService = musicServiceHolder.getMusicService();
        MediaPlayer mediaPlayer = musicService.getMediaPlayer();

        if (currentPostId.equals(musicService.getPostId())) {
            if (mediaPlayer != null) {
                binding.audioSeekbar.setMax(0);
                binding.audioSeekbar.setMax(mediaPlayer.getDuration());
                if (mediaPlayer.isPlaying()) {
                    binding.audioSeekbar.setOnSeekBarChangeListener(seekBarListener);
                } else {
                    binding.audioSeekbar.setProgress(musicService.getCurrentPosition());
                }
            }


            binding.playButton.setOnCheckedChangeListener(null);

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                binding.playButton.setChecked(true);
            } else {
                binding.playButton.setChecked(false);
            }
            binding.playButton.setOnCheckedChangeListener(checkedListener);
        }
    }


    private boolean fileMode = false;

    private AudioPostHelper audioPostHelper;
    public void setAudioPostHelper(AudioPostHelper audioPostHelper) {
        this.audioPostHelper = audioPostHelper;
    }

    /**
     * Reacts only to user taps, because every programmatic change goes through
     * setPlayButtonChecked or removes the listener first. Checking on API 21+ shows the spinner,
     * clears the helper's single-song state and asks audioPlayListener to play musicPost;
     * unchecking hides the spinner and pauses.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (Util.isSDK21Above()) {
                if (isChecked) {
                    binding.loadingProgressBar.setVisibility(VISIBLE);
                    audioPostHelper.clearSingleSongPlay();
                    audioPlayListener.onPlay(musicPost);
                } else {
                    binding.loadingProgressBar.setVisibility(GONE);
                    audioPauseListener.onPause();
                }
            } else {
                // Below API 21, only file posts with a converted track send a SongTrackHolder
                // request over EventBus.
                if (!fileMode) {
                    return;
                }
                if (musicPost != null) {
                    EventBus.getDefault().post(new MusicModels.SongTrackHolder(musicPost));
                }
            }
        }
    };

    private AudioPostListeners.PlayerListener audioPlayListener;
    private AudioPostListeners.PauseListener audioPauseListener;

    public void setAudioPauseListener(AudioPostListeners.PauseListener audioPauseListener) {
        this.audioPauseListener = audioPauseListener;
    }

    public void setAudioPlayListener(AudioPostListeners.PlayerListener audioPlayListener) {
        this.audioPlayListener = audioPlayListener;
    }

    /**
     * Rebuilt on every PlaybackState event so the time text never piles up earlier values.
     */
    private StringBuilder playbackTimeText;

    /**
     * For this post, each state update hides the spinner, shows the elapsed time, updates the seek
     * bar and marks the button as playing. Every other attached file view is zeroed and unchecked,
     * so only one post appears to be playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioPostModels.PlaybackState playbackState) {
        if (currentPostId.equals(playbackState.getPostId())) {

            if (mediaFeedListener != null)
                mediaFeedListener.onPlay();

            binding.loadingProgressBar.setVisibility(GONE);
            playbackTimeText = new StringBuilder();
            int duration = playbackState.getDuration();
            int currentPosition = playbackState.getCurrentPosition();

            if (duration != 0) {
                playbackTimeText.append(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))));
                binding.totalTime.setText(playbackTimeText);
            }

            // The maximum is applied even when duration is 0, while the time text above is skipped
            // in that case.
            binding.audioSeekbar.setMax(duration);
            binding.audioSeekbar.setProgress(playbackState.getCurrentPosition());
            binding.audioSeekbar.setSecondaryProgress(playbackState.getAudioBufferPercentage());
            // A new seek listener is installed on each update; releasing the thumb hands the seek
            // bar to audioViewListener, which then reads the chosen position.
            binding.audioSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    audioViewListener.onSeekBarReferencing(seekBar);
                }
            });
            setPlayButtonChecked(true);
        } else {
            binding.audioSeekbar.setMax(0);
            binding.audioSeekbar.setProgress(0);
            binding.audioSeekbar.setSecondaryProgress(0);
            binding.totalTime.setText("00:00");
            setPlayButtonChecked(false);
        }
    }


    /**
     * There is no post-id check, so every attached view resets. The button's checked listener
     * stays attached, so a button that was checked also fires the pause path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioPostModels.PlaybackEvent event) {
        binding.playButton.setChecked(false);
        binding.audioSeekbar.setProgress(0);
        binding.totalTime.setText("00:00");

        if (mediaFeedListener != null)
            mediaFeedListener.onStop();

    }

    private AudioPostListeners.AudioViewListener audioViewListener;

    public void setAudioViewListener(AudioPostListeners.AudioViewListener audioViewListener) {
        this.audioViewListener = audioViewListener;
    }

    // Changes the play button state without triggering the checked listener
    private void setPlayButtonChecked(boolean playing) {
        binding.playButton.setOnCheckedChangeListener(null);
        binding.playButton.setChecked(playing);
        binding.playButton.setOnCheckedChangeListener(checkedListener);
    }


    /**
     * Remembers the last progress value and posts it as a SongPositionHolder only when the drag
     * ends, so the music service seeks once per drag, not on every step.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        int lastProgress = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            lastProgress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            EventBus.getDefault().post(new MusicModels.SongPositionHolder(lastProgress));
        }
    };

    /**
     * Gets onPlay on each PlaybackState event for this post and onStop on each PlaybackEvent, and
     * may be null.
     */
    private WallFragment.PlaybackListener mediaFeedListener;

    public void setMediaFeedListener(WallFragment.PlaybackListener mediaFeedListener) {
        this.mediaFeedListener = mediaFeedListener;
    }
}

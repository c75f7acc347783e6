/*
 * Binds Android player widgets to a MusicBackgroundService. One setup path drives a playlist with
 * previous and next buttons, and the other drives a single track tied to one post id. Both store
 * the service and its MediaPlayer in static fields shared with one seek-bar listener, so the most
 * recent setup call decides which service a seek goes to. Each setup first syncs the widgets with
 * what is already playing, then attaches click and toggle listeners that call the service. It also
 * registers a ProgressUpdateListener, through which the service pushes buffering, progress,
 * duration and completion back to the widgets.
 */
package com.norrolor.jixiuapp.ui.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MusicPlayerUi {

  private static MediaPlayer mediaPlayer;
  private static MusicBackgroundService musicService;

  /**
   * Shared by both setup paths; it remembers the position the user dragged to and seeks only when
   * the finger lifts, so the player isn't sought on every intermediate change.
   */
  private static SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

    int lastProgress = 0;
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (fromUser) {
        lastProgress = progress;
      }
    }
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
      // Starting from the bar's current progress means a touch without movement seeks to the spot
      // already shown.
      lastProgress = seekBar.getProgress();
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
      // Until the service reports buffering done, the drag is dropped without seeking; the player
      // is fetched lazily in case it was null when setup ran.
      if (musicService.isDoneBuffer()) {
        if (mediaPlayer == null) {
          mediaPlayer = musicService.getMediaPlayer();
        }
        mediaPlayer.seekTo(lastProgress);
      }
    }
  };

  public static void setupMultiSongPlayer(
          final MusicBackgroundService musicService,
          final Context context,
          final ImageView thumbnailDelayed, // delayed transition
          final ImageView thumbnail,
          final ProgressBar progressBar,
          final SeekBar seekBar,
          final View prevBtn,
          final ToggleButton playToggleBtn,
          final View nextBtn,
          final List<MusicTrack> trackList,
          final TextView position,
          final TextView duration,
          final SongMetaReadyListener metaReadyListener,
          final TextView titleTv,
          final OnMusicFinishListener onMusicFinishListener) {

    MusicPlayerUi.musicService = musicService;
    mediaPlayer = musicService.getMediaPlayer();
    // If music is already playing, the toggle is checked here, before its change listener is
    // attached below, so this sync doesn't call playMusic again.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      playToggleBtn.setChecked(true);
      if (musicService.isDoneBuffer()) {
        // Seeking is enabled now only when buffering is done; otherwise setDuration attaches the
        // seek listener once a length is known.
        seekBar.setOnSeekBarChangeListener(seekBarListener);
      }
    }

    prevBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // Clears the old track's length right away; the text is rewritten when updateProgress sees
        // a different max.
        if (duration != null) {
          duration.setText("00:00");
        }
        seekBar.setOnDragListener(null);
        MusicPlayerUi.musicService.playPrevious();

      }
    });

    // Checked maps to playMusic and unchecked to pauseMusic, and setChecked calls made after this
    // point land here as well.
    playToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
          MusicPlayerUi.musicService.playMusic();
        } else {
          MusicPlayerUi.musicService.pauseMusic();
        }
      }
    });

    nextBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        if (duration != null) {
          duration.setText("00:00");
        }
        seekBar.setOnDragListener(null);
        MusicPlayerUi.musicService.playNext();
      }
    });


    musicService.setProgressUpdateListener(new MusicBackgroundService.ProgressUpdateListener() {

      // Cache of the last max that was formatted, so the duration text is rebuilt only when the
      // track length changes; it starts at 0, so a zero max never sets the text.
      int lastDuration;

      @Override
      public final void updateProgress(String updatePostId, boolean isBuffering, int progress, int max) {
        // While buffering, only the spinner is shown and the bar keeps its old values; progress
        // and max are applied once buffering ends.
        if (isBuffering) {
          if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        } else {
          if (progressBar != null) progressBar.setVisibility(View.GONE);
          seekBar.setMax(max);
          seekBar.setProgress(progress);
        }

        if (lastDuration != max) {
          final StringBuilder durationTxt = new StringBuilder();
          // Formats only when the minute count has at most three digits, i.e. under 1000 minutes;
          // longer values leave the text and lastDuration unchanged. Example: max 125000 ms gives
          // 2 minutes and 125 - 120 = 5 seconds, so "02:05".
          if (String.valueOf(TimeUnit.MILLISECONDS.toMinutes(max)).length() <= 3) {
            durationTxt.append(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(max),
                    TimeUnit.MILLISECONDS.toSeconds(max) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(max))
            ));
            if (duration != null) duration.setText(durationTxt);
            lastDuration = max;
          }
        }

        // Skipped while max is 0, before a length is known, so the position text keeps its
        // previous value.
        if (position != null && max != 0) {
          final StringBuilder playerCurrentPosition = new StringBuilder();
          playerCurrentPosition.append(String.format("%02d:%02d",
                  TimeUnit.MILLISECONDS.toMinutes(progress),
                  TimeUnit.MILLISECONDS.toSeconds(progress) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress))
          ));
          position.setText(playerCurrentPosition);
        }
      }

      @Override
      public final void setDuration(String updatePostId, int max) {
        // Setting max to 0 first resets the bar before the real length is applied, and seeking is
        // enabled only once a duration exists.
        seekBar.setMax(0);
        seekBar.setMax(max);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
      }

      @Override
      public final void updateController(String updatePostId, boolean isPlay) {
        // The toggle isn't flipped here; the state is broadcast with the service's notification
        // flag, and subscribers update the controls.
        EventBus.getDefault().post(new MusicModels.PlayStateEvent(isPlay, MusicBackgroundService.isTriggerByNotification()));
      }

      @Override
      public final void onCompletion(String updatePostId) {
        // Resets the bar and duration text, then hands control to the caller's finish listener or,
        // if none was given, advances the playlist itself.
        seekBar.setProgress(0);
        seekBar.setOnDragListener(null);
        if (duration != null) {
          duration.setText("00:00");
        }

        if (onMusicFinishListener != null) {
          onMusicFinishListener.onMusicFinish();
        } else {
          MusicPlayerUi.musicService.playNext();
        }
      }
    });

    MusicBackgroundService.setMusicMetaListener(new MusicBackgroundService.MusicMetaListener() {
      @Override
      public final void musicTitle(String title) {
        if (titleTv != null) {
          Util.setToolbarTitle10Limit(titleTv, TextUtils.isEmpty(title) ? "" : title);
        }
      }
      @Override
      public final void musicDesc(String desc) {
      }

      @Override
      public final void musicThumbnail(final String url) {
        AgmoImageLoader.glideRoundImageLoad(context, thumbnail, R.drawable.user_icon, url);

        // load the second image after a short delay
        new Handler().postDelayed(new Runnable() {
          @Override
          public final void run() {
            AgmoImageLoader.glideRoundImageLoad(context, thumbnailDelayed, R.drawable.user_icon, url);
          }
        }, 410);

        // Reports the service's current track position once the thumbnail URL for that track
        // arrives.
        if (metaReadyListener != null) {
          int pos = MusicBackgroundService.getTrackPosition();
          metaReadyListener.onSongMetaReady(pos);
        }
      }
    });

    // 確認是否為同一組音樂的貼文
    boolean differentPost = false;
    // Lists match only when their sizes are equal and their post ids agree index by index, so the
    // same songs in a different order count as a different post.
    if (MusicBackgroundService.getSongTrack() == null || MusicBackgroundService.getSongTrack().size() != trackList.size()) {
      differentPost = true;
    } else {
      for (int i = 0, size = trackList.size(); i < size; i++) {
        String originalPostId = MusicBackgroundService.getSongTrack().get(i).getPostId();
        String newPostId = trackList.get(i).getPostId();
        if (!originalPostId.equals(newPostId)) {
          differentPost = true;
          break;
        }
      }
    }

    // A new list replaces the service's playlist; a matching list leaves playback as it is and
    // only reloads both thumbnails from the playing song's album URL.
    if (differentPost) {
      MusicBackgroundService.setSongTrack(trackList);
    } else {
      AgmoImageLoader.glideRoundImageLoad(context, thumbnail, R.drawable.user_icon, musicService.getPlayingSongAlbumUrl());
      AgmoImageLoader.glideRoundImageLoad(context, thumbnailDelayed, R.drawable.user_icon, musicService.getPlayingSongAlbumUrl());
    }
  }

  public static void setupSingleSongPlayer(
          final MusicBackgroundService musicService,
          final Context context,
          final ProgressBar progressBar,
          final SeekBar seekBar,
          final ToggleButton playToggleBtn,
          final TextView playerCurrentPosition,
          final String postId,
          final MusicTrack track
  ) {
    MusicPlayerUi.musicService = musicService;
    MusicPlayerUi.mediaPlayer = musicService.getMediaPlayer();

    // Widgets are synced only when this view's post is the one the service holds; for any other
    // post they keep their initial state until the user presses play.
    if (postId.equals(musicService.getPostId())) {
      if (mediaPlayer != null) {
        seekBar.setMax(0);
        seekBar.setMax(mediaPlayer.getDuration());

        // While playing, progress arrives through updateProgress, so only the seek listener is
        // attached; when paused, the saved position is shown directly.
        if (mediaPlayer.isPlaying()) {
          seekBar.setOnSeekBarChangeListener(seekBarListener);
        } else {
          seekBar.setProgress(musicService.getCurrentPosition());
        }
      }

      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        playToggleBtn.setChecked(true);
      } else {
        playToggleBtn.setChecked(false);
      }
    }

    // Attached after the sync above, so those setChecked calls don't start or pause playback.
    // Unchecking pauses only when the service is Playing; every other change, including unchecking
    // in another state, calls setPlay with this track.
    playToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        if (!isChecked && MusicPlayerUi.musicService.getState() == MusicBackgroundService.PlayerState.Playing) {
          MusicPlayerUi.musicService.setPause();
        } else {
          MusicPlayerUi.musicService.setPlay(track);
        }
      }
    });

    musicService.setProgressUpdateListener(new MusicBackgroundService.ProgressUpdateListener() {
      @Override
      public final void updateProgress(String updatePostId, boolean isBuffering, int progress, int max) {
        // Events for any other post id are ignored, so this view only reflects its own track.
        if (postId.equals(updatePostId)) {
          if (isBuffering) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
          } else {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            seekBar.setMax(max);
            seekBar.setProgress(progress);
          }

          if (playerCurrentPosition != null && max != 0) {
            final StringBuilder playerCurrentPositionTxt = new StringBuilder();
            playerCurrentPositionTxt.append(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(progress),
                    TimeUnit.MILLISECONDS.toSeconds(progress) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress))
            ));
            playerCurrentPosition.setText(playerCurrentPositionTxt);
          }
        }
      }

      @Override
      public final void setDuration(String updatePostId, int max) {
        if (postId.equals(updatePostId)) {
          seekBar.setMax(0);
          seekBar.setMax(max);
          seekBar.setOnSeekBarChangeListener(seekBarListener);
        }
      }

      @Override
      public final void updateController(String updatePostId, boolean isPlay) {
      }

      @Override
      public final void onCompletion(String updatePostId) {
        // When this post's track completes, the toggle, bar and position text return to the start.
        if (postId.equals(updatePostId)) {
          playToggleBtn.setChecked(false);
          seekBar.setProgress(0);
          if (playerCurrentPosition != null) {
            playerCurrentPosition.setText("00:00");
          }
        }
      }
    });
  }
}

/*
 * Connects the audio post UI widgets to an AudioPostHelper and its listeners.
 * setupSingleSongPlayer handles one track with a play toggle. setupMultiSongPlayer handles a track
 * list whose title and thumbnails follow metadata callbacks. Both hand their views to
 * audioViewListener under a post id and pass play or pause through the given listeners.
 */
package com.norrolor.jixiuapp.ui.music;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

public final class PlayerSetup {
    public static void setupSingleSongPlayer(final Context context,
                                             final MusicTrack track,
                                             ProgressBar progressBar,
                                             SeekBar seekBar,
                                             ToggleButton playBtn,
                                             TextView textViewStatus,
                                             AudioPostHelper audioPostHelper,
                                             AudioPostListeners.AudioViewListener audioViewListener,
                                             final AudioPostListeners.PlayerListener playListener,
                                             final AudioPostListeners.PauseListener pauseListener) {
        // The button is checked before its listener is attached, so marking the playing post does
        // not issue a new play command.
        if (audioPostHelper.isPlayingSong() && audioPostHelper.getPlayingSongTrack().getPostId().equals(track.getPostId())) {
            playBtn.setChecked(true);
        }
        // Registers the views under this post id. The last argument is false here and true in
        // setupMultiSongPlayer.
        audioViewListener.onViewReferencing(track.getPostId(), playBtn, progressBar, textViewStatus, null, seekBar, null, false);
        playBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    playListener.onPlay(track);
                else
                    pauseListener.onPause();
            }
        });
    }


    public static void setupMultiSongPlayer(final AudioPostHelper audioPostHelper,
                                            AudioPostListeners.AudioViewListener audioViewListener,
                                            AudioPostListeners.PlayerListener playerListener,
                                            AudioPostListeners.PauseListener pauseListener,
                                            final Context context,
                                            final ImageView blurThumbnailView,
                                            final ImageView thumbnailView,
                                            ProgressBar progressBar,
                                            SeekBar seekBar,
                                            View playPreviousButton,
                                            ToggleButton mediaControlPlayButton,
                                            View playNextButton,
                                            List<MusicTrack> tracks,
                                            final TextView leftTime,
                                            final TextView rightTime,
                                            final SongMetaReadyListener songMetaReadyListener,
                                            final TextView titleView,
                                            boolean isMetaOnly,
                                            OnMusicFinishListener onMusicFinishListener) {
        audioPostHelper.setMusicMetaListener(new AudioPostHelper.MusicMetaListener() {
            @Override
            public void musicTitle(String title) {
                // Updating Music Meta
                if (titleView != null) {
                    // A null or empty title is shown as an empty string.
                    Util.setToolbarTitle10Limit(titleView, TextUtils.isEmpty(title) ? "" : title);
                }
            }

            @Override
            public void musicDesc(String desc) {
            }

            @Override
            public void musicThumbnail(final String thumbnail) {
                AgmoImageLoader.glideRoundImageLoad(context, thumbnailView, R.drawable.user_icon, thumbnail);
                // The blurred thumbnail loads 410 ms after the main one. Handler() uses the
                // calling thread's looper, so it must run on a looper thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AgmoImageLoader.glideRoundImageLoad(context, blurThumbnailView, R.drawable.user_icon, thumbnail);
                    }
                }, 410);
                if (songMetaReadyListener != null)
                    songMetaReadyListener.onSongMetaReady(audioPostHelper.getTrackPosition());
            }
        });

        //check playing song?
        String postIdAction = (audioPostHelper.isPlayingSong()) ? audioPostHelper.getPlayingSongTrack().getPostId() : tracks.get(audioPostHelper.getTrackPosition()).getPostId();
        // Uses the playing song's post id when something is playing. Otherwise it uses the entry
        // at the helper's track position, which must be a valid index into tracks.
        audioViewListener.onViewReferencing(postIdAction, null, progressBar, leftTime, rightTime, seekBar, onMusicFinishListener, true);

        // Unless isMetaOnly is true, the list is handed to the helper. Otherwise only the metadata
        // for postIdAction is requested.
        if (!isMetaOnly) {
            audioPostHelper.setSongTracks(tracks);
        } else {
            audioPostHelper.setMetaData(postIdAction);
        }
    }
}

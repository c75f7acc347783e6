/*
 * Connects audio post views to the single music service, so one set of views shows playback at a
 * time. An AudioView receives this helper's listeners through setAudioListener. Play, next and
 * previous requests all go through playTrack, which attaches playerCallback to the service and
 * loads the track with setSong. The service reports back through playerCallback, whose
 * onAudioPrepared calls playEventSuccess to refresh the time texts and seek bar and then posts the
 * state on EventBus. Views must be registered through onViewReferencing before progress can be
 * shown, and the track index and last progress values are static fields.
 */
package com.norrolor.jixiuapp.ui.audiopost;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.audiopost.MediaPlayer.MusicService;
import com.norrolor.jixiuapp.ui.audiopost.event.AudioPostModels;
import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.norrolor.jixiuapp.ui.music.OnMusicFinishListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AudioPostHelper {

    /**
     * Lazily created by getInstance, which keeps the first Context passed and ignores any later
     * ones.
     */
    private static AudioPostHelper instance;
    /**
     * Index into songTracks, kept within range by playNext, playPrevious and setSongTracks;
     * setMetaData moves it to the track whose post id matches.
     */
    private static int trackPosition = 0;
    /**
     * Set only when the total time text is written; it gates the next update of totalTimeView and
     * is reported by getMusicStatus.
     */
    private static int lastDuration;
    private static int lastProgress;
    private static int lastSecondaryProgress;
    private Context context;
    private MusicService musicService;
    /**
     * Post id of the last registered views, compared with the service's playing post id to decide
     * whether progress belongs to these views.
     */
    private String playingPostId;
    private MusicTrack currentTrack;
    private List<MusicTrack> songTracks;
    private boolean playing;
    /**
     * Set by the pause listener and cleared in playTrack; while it is true, playTrack leaves the
     * displayed times and seek bar alone so a resume keeps its position.
     */
    private boolean paused;
    private boolean stopped;
    private StringBuilder timeText;
    private MusicMetaListener metaListener;
    private OnMusicFinishListener musicFinishListener;
    /**
     * When true, progress is shown whatever post is playing, and a finished song triggers the
     * finish listener or playNext.
     */
    private boolean singleSongPlay;

    private ToggleButton toggleButton;
    private ProgressBar progressBar;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private SeekBar seekBar;

    /**
     * Receives events from the music service; only the prepared, finished-loading and
     * finished-play events do any work here.
     */
    private AudioPlayerListener playerCallback = new AudioPlayerListener() {
        @Override
        public void onAudioPause() {

        }

        @Override
        public void onAudioResetSeekBar() {

        }

        @Override
        public void onAudioSeekBarCompleteBuffering(String audioType) {

        }

        @Override
        public void onAudioPrepared(int currentPosition, int duration, boolean isPlaying, int bufferedPosition) {
            playing = isPlaying;
            playEventSuccess(currentPosition, duration, isPlaying, bufferedPosition);
            // The post id comes from the service rather than playingPostId, so subscribers learn
            // which post is actually playing.
            EventBus.getDefault().post(new AudioPostModels.PlaybackState(musicService.getPlayingPostId(), currentPosition,
                    duration, isPlaying, bufferedPosition));
        }

        @Override
        public void onAudioLoading(String postId) {

        }

        @Override
        public void onAudioFinishedLoading() {
            setPlay(true);
        }

        @Override
        public void onAudioFinishedPlay() {
            // Subscribers are told before the local views are reset to an unchecked toggle, zero
            // progress and "00:00".
            EventBus.getDefault().post(new AudioPostModels.PlaybackEvent());

            playing = false;

            if (toggleButton != null)
                toggleButton.setChecked(false);

            if (seekBar != null)
                seekBar.setProgress(0);

            if (currentTimeView != null)
                currentTimeView.setText("00:00");

            // Only single-song mode advances on its own, and a finish listener, when set, replaces
            // the automatic playNext.
            if (singleSongPlay) {
                if (musicFinishListener != null)
                    musicFinishListener.onMusicFinish();
                else {
                    playNext();
                }
            }
        }
    };

    public AudioPostListeners.PlayerListener audioPlayListener = new AudioPostListeners.PlayerListener() {
        @Override
        public void onPlay(MusicTrack musicTrack) {
            playTrack(musicTrack);
        }

        @Override
        public void onPlay() {
            // Replays the track at trackPosition; with a null or empty list nothing happens.
            if (songTracks != null && !songTracks.isEmpty())
                playTrack(songTracks.get(trackPosition));
        }

        @Override
        public void onNext() {
            playNext();
        }

        @Override
        public void onPrevious() {
            playPrevious();
        }
    };

    public AudioPostListeners.PauseListener audioPauseListener = new AudioPostListeners.PauseListener() {
        @Override
        public void onPause() {
            // The empty state is posted even when no service is bound.
            EventBus.getDefault().post(new AudioPostModels.EmptyState());

            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);

            if (musicService != null) {
                paused = true;
                musicService.pauseSong();
            }
        }
    };
    public AudioPostListeners.AudioViewListener audioViewListener = new AudioPostListeners.AudioViewListener() {
        @Override
        public void onPauseViewReferencing() {

        }

        @Override
        public void onViewReferencing(String postId, ToggleButton toggleButton, ProgressBar progressBar, TextView currentTimeView,
                                      TextView totalTimeView, SeekBar seekBar, OnMusicFinishListener musicFinishListener, boolean singleSongPlay) {
            // Mode, finish listener and post id are stored first; the old views are then reset,
            // which hides their progress bar, before the references are swapped, so the old
            // loading indicator does not stay visible.
            AudioPostHelper.this.singleSongPlay = singleSongPlay;
            AudioPostHelper.this.musicFinishListener = musicFinishListener;
            playingPostId = postId;
            if (isContainPreviousView())
                resetPreviousView();

            setView(toggleButton, progressBar, currentTimeView, totalTimeView, seekBar);
        }

        @Override
        public void onSeekBarReferencing(SeekBar seekBar) {
            // Seeks to wherever the given seek bar currently stands.
            seekBarDragView(seekBar.getProgress());
        }
    };

    public static AudioPostHelper getInstance(Context context) {
        if (instance == null)
            instance = new AudioPostHelper(context);

        return instance;
    }

    private AudioPostHelper(Context context) {
        this.context = context;
    }

    /**
     * Installs all three listeners on the view in one call.
     */
    public void setAudioListener(AudioView audioView) {
        audioView.setPlayerListener(audioPlayListener);
        audioView.setPauseListener(audioPauseListener);
        audioView.setAudioViewListener(audioViewListener);
    }

    /**
     * Obtains the music service, starting it first if it is not running yet.
     */
    public void onStart() {

        if (musicService == null) {
            if (MusicService.isMusicServiceStarted()) {
                musicService = MusicService.getMusicServiceInstance();
            } else {
                // If the instance is still null after starting the service, playTrack repeats this
                // lookup on the next play request.
                MyApplication.startMusicService();
                musicService = MusicService.getMusicServiceInstance();
            }
        }
    }

    /**
     * Stops the song, resets the views and releases the music service reference.
     */
    public void onStop() {
        if (musicService != null) {
            // The views are reset and the reference is dropped, so the next onStart or playTrack
            // looks the service up again.
            musicService.stopSong();
            resetPreviousView();
            musicService = null;
            stopped = true;
        }
    }

    public void setSong(MusicTrack musicTrack) {
        if (musicService != null) {
            // The service gets the URL before the track and then the post id to compare against;
            // metadata listeners are notified only when a service exists.
            musicService.setSongUrl(musicTrack.getFile().Url);
            musicService.setSongTrack(musicTrack, false);
            musicService.checkWhetherSameSong(musicTrack.getPostId());

            if (metaListener != null) {
                metaListener.musicDesc(musicTrack.getDesc());
                metaListener.musicTitle(musicTrack.getTitle());
                metaListener.musicThumbnail(musicTrack.getThumbnailUrl());
            }
        }
    }

    public void stopSong() {
        if (musicService != null) {
            musicService.stopSong();
            setPlay(false);
        }
    }

    public void pauseSong() {
        if (musicService != null) {
            musicService.pauseSong();
        }
    }

    /**
     * Resets the views unless paused, makes sure a service is bound, attaches playerCallback,
     * clears paused, loads the track, and then shows the progress bar as a loading indicator when
     * these views own the playing post or single mode is on.
     */
    private void playTrack(MusicTrack musicTrack) {

        if (seekBar != null && !isPause()) {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
        }

        if (currentTimeView != null && !isPause())
            currentTimeView.setText("00:00");

        if (totalTimeView != null && !isPause())
            totalTimeView.setText("00:00");

        if (musicService == null) {
            if (MusicService.isMusicServiceStarted()) {
                musicService = MusicService.getMusicServiceInstance();
            } else {
                MyApplication.startMusicService();
                musicService = MusicService.getMusicServiceInstance();
            }
        }

        if (musicService != null) {
            musicService.setAudioListener(playerCallback);
            paused = false;
            currentTrack = musicTrack;
            setSong(musicTrack);

            if (progressBar != null) {
                // The service's post id is read after setSong has handed the new track over.
                if (!musicService.getPlayingPostId().equals(playingPostId) && !singleSongPlay)
                    progressBar.setVisibility(View.GONE);
                else
                    progressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Plays the next track, wrapping around to the first one after the last.
     */
    public void playNext() {
        if (songTracks != null && !songTracks.isEmpty()) {
            // Wraps around: with 3 tracks at position 2, size 3 is not greater than 3, so the
            // position becomes 0.
            if (songTracks.size() > trackPosition + 1)
                trackPosition++;
            else
                trackPosition = 0;

            playTrack(songTracks.get(trackPosition));
        }
    }

    public void playPrevious() {
        if (songTracks != null && !songTracks.isEmpty()) {
            // Wraps around: with 3 tracks at position 0, -1 fails the check and the position
            // becomes 2.
            if (trackPosition - 1 >= 0)
                trackPosition--;
            else
                trackPosition = songTracks.size() - 1;

            playTrack(songTracks.get(trackPosition));
        }
    }

    /**
     * Updates the time texts and the seek bar with the state reported by the player.
     */
    public void playEventSuccess(int currentPosition, int duration, boolean isPlaying, int bufferedPosition) {
        if (musicService != null) {

            // Because && binds tighter than ||, this reads as "matching post id outside single
            // mode, or single mode".
            if (!singleSongPlay && musicService.getPlayingPostId().equals(playingPostId) || singleSongPlay) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);

                // timeText is replaced even when duration is 0, so getMusicStatus then returns an
                // empty time that its getter shows as "00:00".
                timeText = new StringBuilder();
                if (duration != 0) {
                    // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, formatted as
                    // "02:05".
                    timeText.append(String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                            TimeUnit.MILLISECONDS.toSeconds(currentPosition) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))));

                    if (currentTimeView != null)
                        currentTimeView.setText(timeText);

                    if (totalTimeView != null) {
                        StringBuilder sb = new StringBuilder();
                        // Compares the previous duration, not the new one: lastDuration starts at
                        // 0, so the first update passes, and later updates pass while the last
                        // stored duration is below 1000 minutes.
                        if (String.valueOf(TimeUnit.MILLISECONDS.toMinutes(lastDuration)).length() <= 3) {
                            sb.append(String.format("%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(duration),
                                    TimeUnit.MILLISECONDS.toSeconds(duration) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
                            totalTimeView.setText(sb);
                            lastDuration = duration;
                        }
                    }
                }

                if (seekBar != null) {
                    // The maximum is set before the progress so the new position is not clamped to
                    // the old maximum.
                    seekBar.setMax(duration);
                    lastProgress = currentPosition;
                    seekBar.setProgress(currentPosition);
                    // The buffered position is cached for getMusicStatus and shown as secondary
                    // progress.
                    lastSecondaryProgress = bufferedPosition;
                    seekBar.setSecondaryProgress(bufferedPosition);
                    // The listener is replaced on every update; a drag seeks only when the touch
                    // is released.
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            seekBarDragView(seekBar.getProgress());
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        }
                    });
                }
                // setPlay ignores its argument and only hides the progress bar.
                setPlay(true);
            }
        }
    }

    /**
     * Stores the references of the views that display the playback state.
     */
    public void setView(ToggleButton toggleButton, ProgressBar progressBar, TextView currentTimeView,
                        TextView totalTimeView, SeekBar seekBar) {
        this.toggleButton = toggleButton;
        this.progressBar = progressBar;
        this.currentTimeView = currentTimeView;
        this.totalTimeView = totalTimeView;
        this.seekBar = seekBar;
    }

    /**
     * Seeks the media player to the position the seek bar was dragged to.
     *
     * @param currentPosition position to seek to
     */
    public void seekBarDragView(int currentPosition) {
        // Does nothing when no service is bound.
        if (musicService != null)
            musicService.seekBarDrag(currentPosition);
    }

    /**
     * Checks whether views are already referenced.
     */
    public boolean isContainPreviousView() {
        // Only the progress bar, current-time view and seek bar are checked; the toggle button and
        // total-time view are not.
        return progressBar != null || currentTimeView != null || seekBar != null;
    }


    public void resetPreviousView() {
        setPlay(false);
    }

    /**
     * The argument is unused; any call hides the progress bar when one is referenced.
     */
    public void setPlay(boolean isPlaying) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Later updates skip the dropped views, while the toggle button and total-time view stay
     * referenced.
     */
    public void disableAudioPostHelper() {
        progressBar = null;
        seekBar = null;
        currentTimeView = null;


    }

    public List<MusicTrack> getSongTracks() {
        return songTracks;
    }

    public void setSongTracks(List<MusicTrack> songTracks) {
        this.songTracks = songTracks;
        // Clamps the index for a shorter list, for example position 4 with 3 tracks becomes 0,
        // before pushing that track's metadata.
        if (songTracks != null && trackPosition >= songTracks.size())
            trackPosition = 0;
        updateTrackMetadata(trackPosition);
    }

    public int getTrackPosition() {
        return trackPosition;
    }

    /**
     * An empty id keeps the current position; otherwise the first track with an equal post id is
     * chosen, and with no match the position stays unchanged.
     */
    public void setMetaData(String postId) {
        if (TextUtils.isEmpty(postId))
            updateTrackMetadata(trackPosition);
        else {
            if (songTracks != null) {
                for (int i = 0; i < songTracks.size(); i++) {
                    MusicTrack musicTrack = songTracks.get(i);
                    if (postId.equals(musicTrack.getPostId())) {
                        trackPosition = i;
                        break;
                    }
                }
            }
            updateTrackMetadata(trackPosition);
        }
    }

    public MusicTrack getPlayingSongTrack() {
        // Requires a bound service, so onStart or a play request must come first.
        return musicService.getPlayingSongTrack();
    }

    public boolean isPlayingSong() {
        return playing;
    }

    public boolean isPause() {
        return paused;
    }

    public boolean isStop() {
        return stopped;
    }

    public void setMusicMetaListener(MusicMetaListener metaListener) {
        this.metaListener = metaListener;
    }

    public void clearSingleSongPlay() {
        singleSongPlay = false;
    }

    /**
     * Relies on trackPosition being inside the list, which the callers above maintain.
     */
    private void updateTrackMetadata(int trackPosition) {
        if (metaListener != null && songTracks != null && !songTracks.isEmpty()) {
            MusicTrack musicTrack = songTracks.get(trackPosition);
            metaListener.musicTitle(musicTrack.getTitle());
            metaListener.musicDesc(musicTrack.getDesc());
            metaListener.musicThumbnail(musicTrack.getThumbnailUrl());
        }
    }

    public interface MusicMetaListener {
        void musicTitle(String title);

        void musicDesc(String description);

        void musicThumbnail(String thumbnailUrl);
    }

    /**
     * Snapshot of the playback display, converted to and from JSON with Gson, so the field names
     * are the JSON keys.
     */
    public static class MusicStatus {

        private String currentTime;
        private int bufferPercentage;
        private int currentPosition;
        private int duration;

        /**
         * A new Gson instance is built for every call.
         */
        public String toJson() {
            return new Gson().toJson(this);
        }

        public static MusicStatus deserialize(String file) {
            return new Gson().fromJson(file, MusicStatus.class);
        }

        public MusicStatus(String currentTime, int bufferPercentage, int currentPosition, int duration) {
            this.currentTime = currentTime;
            this.bufferPercentage = bufferPercentage;
            this.currentPosition = currentPosition;
            this.duration = duration;
        }

        public String getCurrentTime() {
            // A null or empty time becomes "00:00".
            return TextUtils.isEmpty(currentTime) ? "00:00" : currentTime;
        }

        /**
         * Formatted like the player's total time, for example 61000 ms gives "01:01".
         */
        public String getTotalTime() {
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
        }

        public int getAudioBufferPercentage() {
            return bufferPercentage;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public int getMax() {
            return duration;
        }
    }

    public MusicStatus getMusicStatus() {
        // Returns null until playEventSuccess has passed its post check once; the values are the
        // last ones shown.
        return timeText != null ? new MusicStatus(timeText.toString(), lastSecondaryProgress, lastProgress, lastDuration) : null;
    }

}

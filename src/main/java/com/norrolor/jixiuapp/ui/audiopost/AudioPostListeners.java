/*
 * Callbacks from an audio view to the helper: PlayerListener asks to play a given track, replay
 * the current one, or step next or previous; PauseListener pauses; AudioViewListener hands over
 * the views and finish behaviour and reports seek bar drags.
 */
package com.norrolor.jixiuapp.ui.audiopost;

import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.norrolor.jixiuapp.ui.music.OnMusicFinishListener;

public interface AudioPostListeners {

    interface PauseListener {
        void onPause();
    }

    public interface PlayerListener {

        void onPlay(MusicTrack track);

        void onPlay();

        void onNext();

        void onPrevious();
    }

    public interface AudioViewListener {

        void onPauseViewReferencing();

        void onViewReferencing(String postId, ToggleButton toggleButton, ProgressBar progressBar, TextView currentTimeView,
                               TextView totalTimeView, SeekBar seekBar, OnMusicFinishListener musicFinishListener, boolean singleSongPlay);

        void onSeekBarReferencing(SeekBar seekBar);
    }
}

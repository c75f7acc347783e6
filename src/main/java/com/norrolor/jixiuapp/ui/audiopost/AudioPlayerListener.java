package com.norrolor.jixiuapp.ui.audiopost;

/**
 * Receives the audio player's loading, buffering, seek-bar, playback and pause events.
 */
public interface AudioPlayerListener {

    void onAudioLoading(String url);

    void onAudioPrepared(int duration, int currentPostion, boolean differentTrack, int sPor);

    void onAudioResetSeekBar();

    void onAudioFinishedLoading();

    void onAudioFinishedPlay();

    void onAudioSeekBarCompleteBuffering(String url);

    void onAudioPause();
}

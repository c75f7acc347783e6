/*
 * Declares the callbacks an audio player reports: loading for a post id, prepared timing and
 * buffer state, seek-bar reset and buffering, pause and finish.
 */
package com.norrolor.jixiuapp.ui.audiopost;

public interface AudioPlayerListener {

    void onAudioLoading(String postId);

    void onAudioPrepared(int currentPosition, int duration, boolean isPlaying, int bufferedPosition);

    void onAudioResetSeekBar();

    void onAudioFinishedLoading();

    void onAudioFinishedPlay();

    void onAudioSeekBarCompleteBuffering(String url);

    void onAudioPause();
}

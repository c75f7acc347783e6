package com.norrolor.exoplayer.playerhelper;

/**
 * Told by ExoPlayerView about playback, so comments can follow the video. Times are in seconds
 * except currentPosition, which is in milliseconds.
 */
public interface PlaybackCommentListener {

    void LoadComment(long startSecond, long endSecond);

    void videoDuration(long durationSecond);

    void liveEnded(boolean ended);

    void currentPosition(int positionMs);

    void seekbarDrag(long positionSecond);
}

// Stands in for com.google.android.exoplayer.ExoPlaybackException of ExoPlayer v1 (not served by any registry).
package com.google.android.exoplayer;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}

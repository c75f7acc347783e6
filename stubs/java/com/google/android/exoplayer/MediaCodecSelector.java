// Stands in for com.google.android.exoplayer.MediaCodecSelector of ExoPlayer v1 (not served by any
// registry). No codec is ever selected.
package com.google.android.exoplayer;

public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}

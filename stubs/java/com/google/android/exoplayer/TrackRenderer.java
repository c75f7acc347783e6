// Stands in for com.google.android.exoplayer.TrackRenderer of ExoPlayer v1 (not served by any
// registry): a renderer over a sample source. Nothing is rendered.
package com.google.android.exoplayer;

public abstract class TrackRenderer {
    final SampleSource source;

    TrackRenderer(SampleSource source) {
        this.source = source;
    }
}

// Stands in for com.google.android.exoplayer.upstream.BandwidthMeter of ExoPlayer v1 (not served by
// any registry): the listener type for bandwidth samples.
package com.google.android.exoplayer.upstream;

public interface BandwidthMeter {
    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);
    }
}

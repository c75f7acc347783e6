// Stands in for com.google.android.exoplayer.SampleSource of ExoPlayer v1 (not served by any
// registry): where a renderer's media comes from.
package com.google.android.exoplayer;

public interface SampleSource {
}

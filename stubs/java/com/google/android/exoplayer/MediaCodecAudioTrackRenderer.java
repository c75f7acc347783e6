// Stands in for com.google.android.exoplayer.MediaCodecAudioTrackRenderer of ExoPlayer v1 (not
// served by any registry). A plain stand-in: no sound is played.
package com.google.android.exoplayer;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {
    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector) {
        super(source);
    }
}

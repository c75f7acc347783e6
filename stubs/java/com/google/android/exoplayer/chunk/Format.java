// Stands in for com.google.android.exoplayer.chunk.Format of ExoPlayer v1 (not served by any
// registry): one available quality of a stream.
package com.google.android.exoplayer.chunk;

public class Format {
    public final String id;
    public final String mimeType;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int numChannels;
    public final int audioSamplingRate;
    public final int bitrate;

    public Format(String id, String mimeType, int width, int height, float frameRate, int numChannels,
            int audioSamplingRate, int bitrate) {
        this.id = id;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.numChannels = numChannels;
        this.audioSamplingRate = audioSamplingRate;
        this.bitrate = bitrate;
    }
}

package com.norrolor.exoplayer.playerhelper;

import com.google.android.exoplayer.chunk.Format;

/**
 * Quality choice for SmoothStreaming streams.
 */
public final class FormatSource {

    private FormatSource() {
    }

    /**
     * Sees every available format and returns the one to play, or null for the default.
     */
    public interface FormatListener {
        Format availableSize(Format[] availableFormats, Format defaultFormat);
    }
}

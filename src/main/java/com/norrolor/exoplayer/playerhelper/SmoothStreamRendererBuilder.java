package com.norrolor.exoplayer.playerhelper;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.drm.MediaDrmCallback;

/**
 * Renderers for a SmoothStreaming URL, read through the same platform source as a plain file. That
 * source neither asks for DRM licences nor offers qualities, so the DRM callback and the format
 * listener are not called.
 */
public final class SmoothStreamRendererBuilder extends ExtractorRendererBuilder {

    public SmoothStreamRendererBuilder(Context context, String userAgent, String url, MediaDrmCallback drmCallback,
                                       FormatSource.FormatListener formatListener) {
        super(context, userAgent, Uri.parse(url));
    }
}

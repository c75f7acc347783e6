package com.norrolor.exoplayer.playerhelper;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.drm.MediaDrmCallback;

/**
 * Renderers for a SmoothStreaming URL, read through the same platform source as a plain file. That
 * source neither asks for DRM licences nor offers qualities, so the DRM callback and the format
 * listener are not called.
 */
public final class SmoothStreamRendererBuilder implements ExoPlayerWrapper.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;

    public SmoothStreamRendererBuilder(Context context, String userAgent, String url, MediaDrmCallback drmCallback,
                                       FormatSource.FormatListener formatListener) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public void buildRenderers(ExoPlayerWrapper player) {
        player.onRenderers(ExtractorRendererBuilder.buildRenderers(context, userAgent, Uri.parse(url), player));
    }

    @Override
    public void cancel() {
    }
}

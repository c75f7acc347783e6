package com.norrolor.exoplayer.playerhelper;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.upstream.BandwidthMeter;

/**
 * Renderers for an HLS stream, read through the same platform source as a plain file. That source
 * reports no bandwidth samples, so the bandwidth listener is not called.
 */
public final class HlsRendererBuilder implements ExoPlayerWrapper.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;

    public HlsRendererBuilder(Context context, String userAgent, String url, BandwidthMeter.EventListener bandwidthListener) {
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

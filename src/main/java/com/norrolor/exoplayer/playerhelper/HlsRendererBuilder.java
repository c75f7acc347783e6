package com.norrolor.exoplayer.playerhelper;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.upstream.BandwidthMeter;

/**
 * Renderers for an HLS stream, read through the same platform source as a plain file. That source
 * reports no bandwidth samples, so the bandwidth listener is not called.
 */
public final class HlsRendererBuilder extends ExtractorRendererBuilder {

    public HlsRendererBuilder(Context context, String userAgent, String url, BandwidthMeter.EventListener bandwidthListener) {
        super(context, userAgent, Uri.parse(url));
    }
}

package com.norrolor.exoplayer.playerhelper;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;

import com.google.android.exoplayer.FrameworkSampleSource;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * Renderers for a plain media file (mp4 and the like) read straight from its URI.
 */
public class ExtractorRendererBuilder implements ExoPlayerWrapper.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    /**
     * A video and an audio renderer over one sample source, at TYPE_VIDEO and TYPE_AUDIO. The video
     * renderer reports the video size to the player.
     */
    @Override
    public void buildRenderers(ExoPlayerWrapper player) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        SampleSource sampleSource = new FrameworkSampleSource(context, uri, headers);
        TrackRenderer[] renderers = new TrackRenderer[ExoPlayerWrapper.RENDERER_COUNT];
        renderers[ExoPlayerWrapper.TYPE_VIDEO] = new MediaCodecVideoTrackRenderer(context, sampleSource,
                MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000, player.getMainHandler(), player, 50);
        renderers[ExoPlayerWrapper.TYPE_AUDIO] = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);
        player.onRenderers(renderers);
    }

    @Override
    public void cancel() {
    }
}

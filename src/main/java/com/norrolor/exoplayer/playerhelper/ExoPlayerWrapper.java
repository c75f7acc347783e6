/*
 * Wraps an ExoPlayer created for RENDERER_COUNT renderers and feeds it what a RendererBuilder
 * produces. prepare starts the builder, which calls back onRenderers; that records the video
 * renderer, sends it any stored surface and prepares the player. The surface is kept in a field so
 * it can be set before or after the renderers exist, and pushSurface delivers it once both are
 * present. Player errors and state changes, and the video renderer's size events, go to every
 * registered PlayerEventListener.
 */
package com.norrolor.exoplayer.playerhelper;

import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.util.PlayerControl;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ExoPlayer with a video and an audio renderer that a RendererBuilder makes for one stream.
 * Listeners hear state changes, errors and the video size, on the thread that made the wrapper.
 */
public final class ExoPlayerWrapper implements ExoPlayer.Listener, MediaCodecVideoTrackRenderer.EventListener {

    /**
     * Builds the renderers for one stream and hands them to the player through onRenderers.
     */
    public interface RendererBuilder {
        void buildRenderers(ExoPlayerWrapper player);

        void cancel();
    }

    public interface PlayerEventListener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public static final int RENDERER_COUNT = 2;
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;

    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player;
    /**
     * Made with the no-argument Handler, so it is tied to the constructing thread's Looper. The
     * builder passes it to the video renderer for that renderer's events.
     */
    private final Handler mainHandler;
    private final PlayerControl playerControl;
    /**
     * Copy-on-write, so a listener may add or remove listeners during a callback loop without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();

    private Surface surface;
    /**
     * Null until onRenderers runs, and again after each prepare. While it is null, surface changes
     * are only stored.
     */
    private TrackRenderer videoRenderer;

    public ExoPlayerWrapper(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        mainHandler = new Handler();
        player = ExoPlayer.Factory.newInstance(RENDERER_COUNT);
        player.addListener(this);
        playerControl = new PlayerControl(player);
    }

    Handler getMainHandler() {
        return mainHandler;
    }

    public PlayerControl getPlayerControl() {
        return playerControl;
    }

    public void addListener(PlayerEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    public void prepare() {
        // Cancels any build still running and forgets the old video renderer before building
        // again, so a surface set in between is not sent to a stale renderer.
        rendererBuilder.cancel();
        videoRenderer = null;
        rendererBuilder.buildRenderers(this);
    }

    /**
     * Called by the RendererBuilder with the renderers at TYPE_VIDEO and TYPE_AUDIO.
     */
    public void onRenderers(TrackRenderer[] renderers) {
        // Must be set before pushSurface, which does nothing while it is null. The array must hold
        // RENDERER_COUNT entries in TYPE_ index order.
        videoRenderer = renderers[TYPE_VIDEO];
        pushSurface(false);
        player.prepare(renderers);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface(false);
    }

    public void blockingClearSurface() {
        surface = null;
        // Blocks until the renderer has received the null surface, so the caller can let the old
        // surface go once this returns.
        pushSurface(true);
    }

    private void pushSurface(boolean blockForSurfacePush) {
        if (videoRenderer == null) {
            return;
        }
        if (blockForSurfacePush) {
            player.blockingSendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        } else {
            // Queues the message for the playback thread and returns at once.
            player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void release() {
        // Cancels the builder before releasing the player. Registered listeners are left in place.
        rendererBuilder.cancel();
        surface = null;
        player.release();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (PlayerEventListener listener : listeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (PlayerEventListener listener : listeners) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        for (PlayerEventListener listener : listeners) {
            listener.onError(error);
        }
    }
}

// Stands in for com.ksyun.media.player.KSYMediaPlayer of the KSYun player SDK (not served by any
// registry). A plain stand-in for a live-stream player: it takes a data source and, on the main
// thread, reports prepared after prepareAsync (and again after reload) and rendering start after the
// first start; it keeps the playing state. No stream is fetched and no frame is drawn; a live stream
// does not complete by itself.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public class KSYMediaPlayer implements IMediaPlayer {
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean renderingStarted;
    private boolean released;

    private KSYMediaPlayer() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer();
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    /**
     * Ignored in this stub, like setBufferTimeMax and setCodecFlag, whereas the KSYun player
     * applies each setting to playback.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setCodecFlag(int flag) {
    }

    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("No data source");
        }
        dataSource = path;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("setDataSource has not been called");
        }
        handler.post(() -> {
            if (!released) {
                prepared = true;
                renderingStarted = false;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(this);
                }
            }
        });
    }

    public void reload(String path, boolean flushBuffer) {
        dataSource = path;
        playing = false;
        prepared = false;
        prepareAsync();
    }

    public void start() {
        if (!prepared || released) {
            return;
        }
        playing = true;
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(() -> {
                if (onInfoListener != null && !released) {
                    onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void release() {
        playing = false;
        prepared = false;
        released = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Ignored here, like setVideoScalingMode, unlike the KSYun player, which draws the video onto
     * the given surface.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void setVideoScalingMode(int mode) {
    }

    /**
     * Always empty in this stub, unlike the KSYun player, which returns the stream's metadata.
     */
    public Bundle getMediaMeta() {
        return new Bundle();
    }
}

// Stands in for com.google.android.exoplayer.ExoPlayer of ExoPlayer v1 (not served by any registry).
// A plain stand-in player: prepare() reads the media's duration where the platform's metadata
// retriever can (else the duration stays UNKNOWN_TIME) and reports ready; while playing, the
// position follows the clock and, when a duration is known, the player reports ended at its end.
// States and changes reach the listeners on the main thread. No media is decoded or drawn.
package com.google.android.exoplayer;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;
    long UNKNOWN_TIME = -1;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    final class Factory {
        private Factory() {
        }

        /**
         * rendererCount is ignored in this stub, unlike ExoPlayer v1, which builds the player for
         * that many renderers; here only the first renderer passed to prepare is read.
         */
        public static ExoPlayer newInstance(int rendererCount) {
            return new Player();
        }

        private static final class Player implements ExoPlayer {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
            private final Runnable end = this::end;
            private int state = STATE_IDLE;
            private boolean playWhenReady;
            private long duration = UNKNOWN_TIME;
            private long basePosition;
            private long baseTime;
            private int generation;

            @Override
            public void addListener(Listener listener) {
                listeners.add(listener);
            }

            @Override
            public void prepare(TrackRenderer... renderers) {
                final int prepared = ++generation;
                final FrameworkSampleSource source = renderers.length > 0 && renderers[0].source instanceof FrameworkSampleSource
                        ? (FrameworkSampleSource) renderers[0].source : null;
                setState(STATE_PREPARING);
                // Only the duration is read on this thread, and the state goes straight from
                // PREPARING to READY, unlike ExoPlayer v1, whose renderers prepare and buffer the
                // media and pass through STATE_BUFFERING.
                new Thread(() -> {
                    final long readDuration = readDuration(source);
                    handler.post(() -> {
                        if (prepared == generation) {
                            duration = readDuration;
                            basePosition = Math.min(basePosition, duration < 0 ? basePosition : duration);
                            baseTime = SystemClock.elapsedRealtime();
                            setState(STATE_READY);
                            scheduleEnd();
                        }
                    });
                }, "ExoPlayer stand-in").start();
            }

            private static long readDuration(FrameworkSampleSource source) {
                if (source == null) {
                    return UNKNOWN_TIME;
                }
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    String scheme = source.uri.getScheme();
                    if ("http".equals(scheme) || "https".equals(scheme)) {
                        retriever.setDataSource(source.uri.toString(), source.headers);
                    } else {
                        retriever.setDataSource(source.context, source.uri);
                    }
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    return value == null ? UNKNOWN_TIME : Long.parseLong(value);
                } catch (RuntimeException e) {
                    return UNKNOWN_TIME;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing was opened
                    }
                }
            }

            /**
             * Messages are dropped in this stub, unlike ExoPlayer v1, which hands them to the
             * target renderer, so a surface sent with MSG_SET_SURFACE is never used.
             */
            @Override
            public void sendMessage(TrackRenderer target, int messageType, Object message) {
            }

            @Override
            public void blockingSendMessage(TrackRenderer target, int messageType, Object message) {
            }

            @Override
            public void setPlayWhenReady(boolean playWhenReady) {
                if (this.playWhenReady != playWhenReady) {
                    basePosition = getCurrentPosition();
                    baseTime = SystemClock.elapsedRealtime();
                    this.playWhenReady = playWhenReady;
                    scheduleEnd();
                    notifyState();
                }
                handler.post(() -> {
                    for (Listener listener : listeners) {
                        listener.onPlayWhenReadyCommitted();
                    }
                });
            }

            @Override
            public boolean getPlayWhenReady() {
                return playWhenReady;
            }

            @Override
            public void seekTo(long positionMs) {
                basePosition = duration < 0 ? positionMs : Math.min(positionMs, duration);
                baseTime = SystemClock.elapsedRealtime();
                if (state == STATE_ENDED) {
                    setState(STATE_READY);
                }
                scheduleEnd();
            }

            @Override
            public int getPlaybackState() {
                return state;
            }

            @Override
            public long getCurrentPosition() {
                long position = basePosition;
                if (playWhenReady && state == STATE_READY) {
                    position += SystemClock.elapsedRealtime() - baseTime;
                }
                return duration < 0 ? position : Math.min(position, duration);
            }

            @Override
            public long getDuration() {
                return duration;
            }

            @Override
            public int getBufferedPercentage() {
                // A fixed 0 or 100 in this stub, unlike ExoPlayer v1, which reports how much of
                // the media has actually been buffered.
                return state == STATE_READY || state == STATE_ENDED ? 100 : 0;
            }

            @Override
            public void release() {
                generation++;
                handler.removeCallbacks(end);
                state = STATE_IDLE;
                listeners.clear();
            }

            private void scheduleEnd() {
                handler.removeCallbacks(end);
                if (playWhenReady && state == STATE_READY && duration >= 0) {
                    handler.postDelayed(end, Math.max(0, duration - getCurrentPosition()));
                }
            }

            private void end() {
                basePosition = duration;
                setState(STATE_ENDED);
            }

            private void setState(int newState) {
                state = newState;
                notifyState();
            }

            private void notifyState() {
                final boolean ready = playWhenReady;
                final int current = state;
                handler.post(() -> {
                    for (Listener listener : listeners) {
                        listener.onPlayerStateChanged(ready, current);
                    }
                });
            }
        }
    }

    void addListener(Listener listener);

    void prepare(TrackRenderer... renderers);

    void sendMessage(TrackRenderer target, int messageType, Object message);

    void blockingSendMessage(TrackRenderer target, int messageType, Object message);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    int getPlaybackState();

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    void release();
}

/*
 * Groups small value classes that carry music-player state between components: play/pause events,
 * song positions, post ids, per-post play state, durations, loading progress and tracks. Every
 * field is assigned only in its constructor and read through a getter, so an instance doesn't
 * change after it is built. MusicPlayerUi posts PlayStateEvent on the EventBus with the play flag
 * and whether the change came from the notification.
 */
package com.norrolor.jixiuapp.ui.music;

public final class MusicModels {

    /**
     * Carries only a play flag and its source, with no post id, so every subscriber receives the
     * same state whichever post it shows.
     */
    public static final class PlayStateEvent {
        private boolean play;
        private boolean triggerByNotification;

        public PlayStateEvent(boolean play, boolean triggerByNotification) {
            this.play = play;
            this.triggerByNotification = triggerByNotification;
        }

        public final boolean isPlay() {
            return play;
        }

        public final boolean isTriggerByNotification() {
            return triggerByNotification;
        }
    }

    public static class SongPositionHolder {
        private int position;

        public SongPositionHolder(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class PostIdHolder {
        private String postId;

        public PostIdHolder(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }

    /**
     * Ties a play flag to one post id, unlike PlayStateEvent, which carries no post.
     */
    public static final class PostPlayState {
        private final String postId;
        private final boolean play;

        public PostPlayState(String postId, boolean play) {
            this.postId = postId;
            this.play = play;
        }

        public final boolean isPlay() {
            return this.play;
        }

        public final String getPostId() {
            return this.postId;
        }
    }

    public static class PostMax {
        private final String postId;
        private final int max;

        public PostMax(String postId, int max) {
            this.postId = postId;
            this.max = max;
        }

        public int getMax() {
            return max;
        }

        public String getPostId() {
            return postId;
        }
    }

    /**
     * Holds a loading flag with progress and max for one post, in the same shape as the arguments
     * of ProgressUpdateListener.updateProgress used in MusicPlayerUi.
     */
    public static class PostLoadingProgress {
        private final String postId;
        private final boolean loading;
        private final int progress;
        private final int max;

        public PostLoadingProgress(String postId, boolean loading, int progress, int max) {
            this.postId = postId;
            this.loading = loading;
            this.progress = progress;
            this.max = max;
        }

        public boolean isLoading() {
            return loading;
        }

        public int getMax() {
            return max;
        }

        public String getPostId() {
            return postId;
        }

        public int getProgress() {
            return progress;
        }
    }

    public static class SongTrackHolder {
        private MusicTrack songTrack;

        public SongTrackHolder(MusicTrack songTrack) {
            this.songTrack = songTrack;
        }

        public MusicTrack getSongTrack() {
            return songTrack;
        }
    }
}

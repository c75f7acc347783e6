/*
 * Receives the helper's track position once a track's thumbnail metadata has arrived.
 */
package com.norrolor.jixiuapp.ui.music;

public interface SongMetaReadyListener {
    void onSongMetaReady(int position);
}

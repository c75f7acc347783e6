/*
 * Completion callback; when given, MusicPlayerUi calls it instead of playing the next song.
 */
package com.norrolor.jixiuapp.ui.music;

public interface OnMusicFinishListener {
    void onMusicFinish();
}

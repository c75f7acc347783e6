/*
 * A view that accepts the three listener kinds, which AudioPostHelper.setAudioListener installs
 * together.
 */
package com.norrolor.jixiuapp.ui.audiopost;

public interface AudioView {

    void setPlayerListener(AudioPostListeners.PlayerListener playerListener);

    void setPauseListener(AudioPostListeners.PauseListener pauseListener);

    void setAudioViewListener(AudioPostListeners.AudioViewListener audioViewListener);
}

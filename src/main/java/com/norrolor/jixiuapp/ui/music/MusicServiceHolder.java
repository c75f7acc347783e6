/*
 * Wraps a MusicBackgroundService reference that is set once at construction and read through a
 * getter.
 */
package com.norrolor.jixiuapp.ui.music;

public class MusicServiceHolder {

  private MusicBackgroundService musicService;

  public MusicServiceHolder(MusicBackgroundService musicService) {
    this.musicService = musicService;
  }

  public MusicBackgroundService getMusicService() {
    return musicService;
  }
}

/*
 * An empty options holder that MusicService creates and hands to AudioPlayer.
 */
package com.norrolor.jixiuapp.ui.audiopost.MediaPlayer;

public final class PlayerOptions {


    public PlayerOptions() {

    }


}

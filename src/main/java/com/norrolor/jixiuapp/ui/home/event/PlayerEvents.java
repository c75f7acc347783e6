package com.norrolor.jixiuapp.ui.home.event;

public final class PlayerEvents {

    /**
     * Posted once the home screen's music player is set up.
     */
    public static class SetupDone {
    }
}

/*
 * Namespace for Pending and Failed, two field-less event classes carrying no data.
 */
package com.norrolor.jixiuapp.ui.user.event;

public final class UserEvents {

    public static class Pending {

    }

    public static class Failed {
    }
}

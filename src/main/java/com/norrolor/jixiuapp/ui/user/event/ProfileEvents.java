/*
 * Namespace for Updated, a field-less event class carrying no data.
 */
package com.norrolor.jixiuapp.ui.user.event;

public final class ProfileEvents {

    public static class Updated {
    }
}

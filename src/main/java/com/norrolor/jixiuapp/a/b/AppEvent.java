/*
 * Carries a fetched App with the job's request code. The constructor takes the app first, unlike
 * AboutMeEvent.
 */
package com.norrolor.jixiuapp.a.b;

import com.norrolor.jixiuapp.basemodule.model.App;

public final class AppEvent {

    private App app;
    private int hashCode;

    public AppEvent(App app, int hashCode) {
        this.app = app;
        this.hashCode = hashCode;
    }

    public App getApp() {
        return app;
    }

    public int getHashCode() {
        return hashCode;
    }
}

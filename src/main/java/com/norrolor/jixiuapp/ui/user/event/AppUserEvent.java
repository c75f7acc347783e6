/*
 * Carries the AppUser that AppOwnerJob posts after writing it to AppOwnerCache, as a single
 * reference.
 */
package com.norrolor.jixiuapp.ui.user.event;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

public final class AppUserEvent {

    private AppUser appUser;


    public AppUserEvent(AppUser appUser) {
        this.appUser = appUser;
    }

    public AppUser getAppUser() {
        return appUser;
    }
}

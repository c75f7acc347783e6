package com.norrolor.jixiuapp.ui.jobs.results;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

/**
 * A fetched user, tagged with the hash code of the presenter that asked for it.
 */
public class AppUserHash {
    private final AppUser appUser;
    private final int hashCode;

    public AppUserHash(AppUser appUser, int hashCode) {
        this.appUser = appUser;
        this.hashCode = hashCode;
    }

    public AppUser getAppUser() {
        return appUser;
    }

    public int getHashCode() {
        return hashCode;
    }
}

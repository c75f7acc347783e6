/*
 * Carries a loaded user together with the hash of the requester, so subscribers can keep only the
 * replies to their own request.
 */
package com.norrolor.jixiuapp.user.event;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

public final class AppUserEvent {

    private AppUser user;

    private int requestHash;

    public AppUserEvent(AppUser user, int requestHash) {
        this.user = user;
        this.requestHash = requestHash;
    }

    public final int getHashCode() {
        return requestHash;
    }

    public final AppUser getAppUser() {
        return user;
    }
}

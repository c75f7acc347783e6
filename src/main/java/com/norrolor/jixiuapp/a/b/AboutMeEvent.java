/*
 * Carries a fetched AboutMe with the job's request code, so subscribers can match replies to their
 * requests.
 */
package com.norrolor.jixiuapp.a.b;

import com.norrolor.jixiuapp.basemodule.model.AboutMe;

public final class AboutMeEvent {

    private int hashCode;
    private AboutMe aboutMe;

    public AboutMeEvent(int hashCode, AboutMe aboutMe) {
        this.hashCode = hashCode;
        this.aboutMe = aboutMe;
    }

    public int getHashCode() {
        return hashCode;
    }

    public AboutMe getAbountMe() {
        return aboutMe;
    }
}

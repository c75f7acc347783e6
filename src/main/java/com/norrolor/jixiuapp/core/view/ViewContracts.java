package com.norrolor.jixiuapp.core.view;

import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;
import com.norrolor.jixiuapp.basemodule.model.AboutMe;
import com.norrolor.jixiuapp.basemodule.model.App;

/**
 * Contracts for the views that receive presenter results
 *
 */
public interface ViewContracts {

    /**
     * The view for getting latest app version
     */
    public interface AppInfoView extends ErrorListener {

        /**
         * Sets app version info
         *
         * @param appInfo app version info
         */
        void setAppinfo(App appInfo);
    }

    public interface AboutMeView extends ErrorListener {

        /**
         * Called on the main thread with the about-me result for this view's own request.
         */
        void setAboutMe(AboutMe aboutMe);
    }
}

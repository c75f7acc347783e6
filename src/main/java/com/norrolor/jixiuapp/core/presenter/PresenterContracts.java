package com.norrolor.jixiuapp.core.presenter;

import com.norrolor.jixiuapp.core.view.ViewContracts.AboutMeView;
import com.norrolor.jixiuapp.core.view.ViewContracts.AppInfoView;

/**
 * The presenter for each entity
 *
 */
public interface PresenterContracts {

    /**
     * The presenter for getting about me
     */
    public interface AboutMePresenterContract {

        /**
         * Gets about me
         *
         * @param aboutMeView the view for about me
         */
        void getAboutMe(AboutMeView aboutMeView);
    }

    /**
     * The presenter for getting the app version info
     */
    public interface AppInfoPresenterContract {

        /**
         * Gets app version info
         *
         * @param appInfoView the view for the app version
         */
        void getAppInfo(AppInfoView appInfoView);
    }
}

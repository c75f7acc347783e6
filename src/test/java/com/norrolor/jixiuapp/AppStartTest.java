package com.norrolor.jixiuapp;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the launcher starts, a guest session is set up against the backend, and the guest
 * reaches Home, whose Daily tab shows one sub-tab per server sub-menu. Run alone, this is also
 * the start command of the README: it prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void guestReachesHomeWithTheServerMenusAsTabs() throws Exception {
        AppDriver.startBackend();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());

        Intent next = AppDriver.nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = AppDriver.<LoginActivity>open(next).get();
        System.out.println("Screen: " + login.getClass().getSimpleName());

        shadowOf(login).clickMenuItem(R.id.close);
        HomeActivity home = AppDriver.<HomeActivity>open(AppDriver.nextStarted(login)).get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        ViewPager tabs = (ViewPager) home.findViewById(R.id.view_pager);
        AppDriver.waitFor("the Daily tab's sub-tabs", () -> tabs != null && tabs.getAdapter() != null && tabs.getAdapter().getCount() > 0);
        // The stand-in's Daily menu has seven sub-menus, each with a screen the Navigator knows.
        assertEquals(7, tabs.getAdapter().getCount());
        System.out.println("Daily tabs: " + tabs.getAdapter().getCount());
    }
}

package com.norrolor.jixiuapp.ui.login2;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.norrolor.jixiuapp.domain.token.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Account jobs from the login screen the launcher opens for a guest: log in, social log in,
 * register and reset a password, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void phoneLoginStoresTheUserAndHomeShowsThem() throws Exception {
        LoginActivity login = openLogin();
        HomeActivity home = logIn(login, "13800000000", "owner-pass");
        assertEquals("Star", profileName(home));
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.login_id, "13800000000");
        type(login, R.id.login_password, "not-it");
        login.findViewById(R.id.login).performClick();
        AppDriver.waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
    }

    private static LoginActivity openLogin() throws Exception {
        AppDriver.startBackend();
        // A process start: the modules and the user cache of a test before are forgotten.
        ModuleSessionManager.resetModule();
        UserCache.resetUser();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        return AppDriver.<LoginActivity>open(AppDriver.nextStarted(splash)).get();
    }

    private static HomeActivity logIn(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.login_id, phone);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login).performClick();
        return AppDriver.<HomeActivity>open(AppDriver.nextStarted(login)).get();
    }

    private static String profileName(HomeActivity home) {
        home.findViewById(R.id.profile_tab).performClick();
        TextView[] name = new TextView[1];
        AppDriver.waitFor("the profile tab's name", () -> (name[0] = (TextView) home.findViewById(R.id.name)) != null
                && name[0].getText().length() > 0);
        return name[0].getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

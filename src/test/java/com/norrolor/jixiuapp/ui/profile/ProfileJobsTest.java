package com.norrolor.jixiuapp.ui.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs from the profile settings a logged-in user opens from Home's profile tab: log out,
 * edit the profile, address and password, change the language and send feedback, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Test
    public void logOutMakesTheAppAGuestWithTheNewGuestToken() throws Exception {
        ProfileSettingActivity settings = openSettings();
        String userToken = TokenPreferences.getUserAccessToken(settings);
        settings.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = AppDriver.nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(TokenPreferences.isUserAccessTokenExist(settings));
        String guestToken = TokenPreferences.getAccessToken(settings);
        assertNotEquals(userToken, guestToken);
        assertEquals(guestToken, UserCache.getInstance(settings).AccessToken);
    }

    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        ActivityController<T> screen = AppDriver.open(intent);
        screens.add(screen);
        return screen;
    }

    /** Launches the app, logs the star in and opens the settings from Home's profile tab. */
    private ProfileSettingActivity openSettings() throws Exception {
        AppDriver.startBackend();
        // A process start: the modules and the user cache of a test before are forgotten.
        ModuleSessionManager.resetModule();
        UserCache.resetUser();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        screens.add(splash);
        LoginActivity login = this.<LoginActivity>open(AppDriver.nextStarted(splash.get())).get();
        type(login, R.id.login_id, "13800000000");
        type(login, R.id.login_password, "owner-pass");
        login.findViewById(R.id.login).performClick();
        HomeActivity home = this.<HomeActivity>open(AppDriver.nextStarted(login)).get();
        home.findViewById(R.id.profile_tab).performClick();
        AppDriver.waitFor("the profile tab", () -> home.findViewById(R.id.setting) != null);
        home.findViewById(R.id.setting).performClick();
        return this.<ProfileSettingActivity>open(AppDriver.nextStarted(home)).get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

/*
 * Drives the app's account screens end to end under Robolectric. Each test starts at the launcher,
 * follows the splash screen to the login screen, and clicks through one of these: login, a social
 * sign-in, registration, a password reset or the prompt a guest gets. It then checks the name the
 * profile tab shows, or the toast or field error that is left. openLogin has to come first in a
 * test because it starts the backend and clears the module and user caches. Every screen opened
 * through open or openLogin is recorded, and closeScreens tears them all down and clears the
 * canned SDK answers after each test.
 */
package com.norrolor.jixiuapp.ui.login2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.facebook.FacebookActivity;
import com.kakao.auth.Session;
import com.kakao.usermgmt.response.model.UserProfile;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs from the login screen the launcher opens for a guest: log in, social log in,
 * register, reset a password and the login prompt of a guest action, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every controller passed through track, in the order opened, including the splash screen;
     * closeScreens pauses, stops and destroys each one after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Test
    public void phoneLoginStoresTheUserAndHomeShowsThem() throws Exception {
        LoginActivity login = openLogin();
        // logIn types both fields, clicks login and opens whatever the login screen starts next,
        // which has to be Home for the cast to hold.
        HomeActivity home = logIn(login, "13800000000", "owner-pass");
        assertEquals("Star", profileName(home));
    }

    @Test
    public void emailLoginRefusesAWrongPasswordWithTheServersError() throws Exception {
        LoginActivity login = openLogin();
        Spinner country = (Spinner) login.findViewById(R.id.country_spinner);
        // Picks the spinner's last entry before an email address is typed as the login id.
        country.setSelection(country.getCount() - 1);
        // Idling runs the work the selection posted to the main looper before the fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.login_id, "owner@standin.local");
        type(login, R.id.login_password, "not-it");
        login.findViewById(R.id.login).performClick();
        // Waits only for some toast to exist; the next line checks that its text is the backend's
        // refusal.
        AppDriver.waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        // Only the password is retyped; the email typed above stays in the id field for the second
        // try.
        type(login, R.id.login_password, "owner-pass");
        login.findViewById(R.id.login).performClick();
        assertEquals("Star", profileName(this.<HomeActivity>open(AppDriver.nextStarted(login)).get()));
    }

    @Test
    public void emptyOrBadFieldsAreRefusedOnTheScreen() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login).performClick();
        // With both fields empty, the click leaves the phone-empty error on the id field.
        assertEquals(login.getString(R.string.phone_number_cannot_empty), error(login, R.id.login_id));
        type(login, R.id.login_id, "13800000000");
        login.findViewById(R.id.login).performClick();
        // Once an id is present, the same click stops at the password field with the
        // R.string.empty error.
        assertEquals(login.getString(R.string.empty), error(login, R.id.login_password));

        login.findViewById(R.id.register).performClick();
        RequestTacCodeActivity tac = this.<RequestTacCodeActivity>open(AppDriver.nextStarted(login)).get();
        // Requesting a code with no phone typed is refused by a toast rather than a field error.
        tac.findViewById(R.id.request_tac_code).performClick();
        assertEquals(tac.getString(R.string.phone_number_cannot_empty), ShadowToast.getTextOfLatestToast());
        // A three-digit code makes next show the tac_code_hint toast.
        type(tac, R.id.tac_code, "123");
        tac.findViewById(R.id.next).performClick();
        assertEquals(tac.getString(R.string.tac_code_hint), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, no activity has been started, so neither refused click navigated away.
        assertNull(shadowOf(tac).getNextStartedActivity());
    }

    @Test
    public void tacErrorsShowTheServersError() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.register).performClick();
        RequestTacCodeActivity tac = this.<RequestTacCodeActivity>open(AppDriver.nextStarted(login)).get();
        // This is the phone the owner logs in with in other tests, so the backend already has it
        // registered.
        type(tac, R.id.login_id, "13800000000");
        tac.findViewById(R.id.request_tac_code).performClick();
        AppDriver.waitFor("the registered phone to be refused",
                () -> "Phone number already registered".equals(ShadowToast.getTextOfLatestToast()));

        type(tac, R.id.login_id, "13900000002");
        tac.findViewById(R.id.request_tac_code).performClick();
        // The backend files the sent code under the phone with "86" prefixed, the same key passTac
        // builds.
        AppDriver.waitFor("the TAC to be sent", () -> StandInServer.lastTac("8613900000002") != null);
        // Chooses whichever of two six-digit codes differs from the one sent, so the typed code is
        // always wrong: if "000000" was sent, "111111" is typed.
        String wrong = StandInServer.lastTac("8613900000002").equals("000000") ? "111111" : "000000";
        type(tac, R.id.tac_code, wrong);
        tac.findViewById(R.id.next).performClick();
        AppDriver.waitFor("the wrong TAC to be refused", () -> "Wrong or expired TAC".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(tac).getNextStartedActivity());
    }

    @Test
    public void kakaoSignInLogsInWithItsToken() throws Exception {
        // The Kakao Session class takes a static canned token and profile; the login button's
        // sign-in receives them, and closeScreens clears them afterwards.
        Session.setSignInAnswer("kakao-token", new UserProfile(42, "Kakao Fan", null));
        LoginActivity login = openLogin();
        login.findViewById(R.id.kakao).performClick();
        assertEquals("Kakao Fan", profileName(this.<HomeActivity>open(AppDriver.nextStarted(login)).get()));
    }

    @Test
    public void qqSignInLogsInWithItsToken() throws Exception {
        // The canned QQ answer is a map keyed access_token, uid and screen_name; the expected name
        // is the screen_name value.
        Map<String, String> answer = new HashMap<>();
        answer.put("access_token", "qq-token");
        answer.put("uid", "qq-7");
        answer.put("screen_name", "QQ Fan");
        UMShareAPI.setSignInAnswer(answer);
        LoginActivity login = openLogin();
        login.findViewById(R.id.qq).performClick();
        assertEquals("QQ Fan", profileName(this.<HomeActivity>open(AppDriver.nextStarted(login)).get()));
    }

    @Test
    public void weiboSignInLogsInWithTheProfileWeiboShows() throws Exception {
        // The Weibo SDK hands out the stand-in's Weibo account; its profile comes from users/show.json.
        Bundle answer = new Bundle();
        answer.putString("access_token", "weibo-token-5501");
        answer.putString("uid", "5501");
        SsoHandler.setAuthorizeAnswer(answer);
        LoginActivity login = openLogin();
        login.findViewById(R.id.weibo).performClick();
        assertEquals("Weibo Fan", profileName(this.<HomeActivity>open(AppDriver.nextStarted(login)).get()));
    }

    @Test
    public void cancelledSocialSignInsLeaveTheGuestOnTheLoginScreen() throws Exception {
        LoginActivity login = openLogin();
        // This test sets no canned answer, so each of these three sign-ins is clicked and the
        // looper idled without leaving the login screen.
        for (int button : new int[] {R.id.kakao, R.id.qq, R.id.weibo}) {
            login.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Facebook's own login screen (the served SDK) is left with Back.
        login.findViewById(R.id.fb).performClick();
        // The Facebook button starts FacebookActivity, which this test answers with
        // RESULT_CANCELED, as Back would.
        Intent facebook = AppDriver.nextStarted(login);
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        shadowOf(login).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After the cancel nothing has been started, no access token is stored, and the last
        // dialog shown has been dismissed.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(TokenPreferences.isUserAccessTokenExist(login));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aGuestActionPromptsTheLoginDialogWhichLeadsToLogIn() throws Exception {
        LoginActivity first = openLogin();
        // The close menu item leaves the login screen as a guest and starts Home.
        shadowOf(first).clickMenuItem(R.id.close);
        HomeActivity home = this.<HomeActivity>open(AppDriver.nextStarted(first)).get();
        // Opening the Store tab as a guest shows the registration/login dialog fragment instead of
        // the store.
        home.findViewById(R.id.store_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RegistrationLoginDialog prompt = (RegistrationLoginDialog) home.getSupportFragmentManager().findFragmentByTag("");
        // The dialog's login button starts the login screen from Home, where the owner's
        // credentials are used.
        prompt.getView().findViewById(R.id.button_login).performClick();
        LoginActivity login = this.<LoginActivity>open(AppDriver.nextStarted(home)).get();
        assertEquals("Star", profileName(logIn(login, "13800000000", "owner-pass")));
    }

    @Test
    public void registerWithATacCodeThenTheNewUserLogsIn() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.register).performClick();
        // 13900000001 is not registered beforehand, so the TAC request succeeds and passTac
        // reaches the set-password screen.
        SetPasswordActivity password = passTac(AppDriver.nextStarted(login), "13900000001");
        type(password, R.id.password, "new-pass-1");
        password.findViewById(R.id.next).performClick();

        RegisterUpdateInfoActivity info = this.<RegisterUpdateInfoActivity>open(AppDriver.nextStarted(password)).get();
        type(info, R.id.nickname, "Newbie");
        type(info, R.id.email, "newbie@standin.local");
        type(info, R.id.address, "1 Fan Road");
        // The gender field opens an AlertDialog, and its item at position 1 is clicked.
        info.findViewById(R.id.gender).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        info.findViewById(R.id.done).performClick();
        // The info screen finishes once the profile is saved, and only after that is the new
        // account logged in.
        AppDriver.waitFor("the profile to be saved", info::isFinishing);

        // Logs in on the first login screen, which is still tracked; "Newbie" appearing shows that
        // the saved nickname reached the profile.
        HomeActivity home = logIn(login, "13900000001", "new-pass-1");
        assertEquals("Newbie", profileName(home));
    }

    @Test
    public void resetPasswordWithATacCode() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.forget_password).performClick();
        SetPasswordActivity password = passTac(AppDriver.nextStarted(login), "13800000000");
        type(password, R.id.password, "owner-new");
        password.findViewById(R.id.next).performClick();
        // Setting the password finishes this screen, and the success toast carries the
        // change_password_success text.
        AppDriver.waitFor("the new password to be set", password::isFinishing);
        assertEquals(login.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_id, "13800000000");
        type(login, R.id.login_password, "owner-pass");
        login.findViewById(R.id.login).performClick();
        // The old password now gets the backend's refusal, while the new one logs in on the next
        // line.
        AppDriver.waitFor("the old password to fail", () -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Star", profileName(logIn(login, "13800000000", "owner-new")));
    }

    /** Requests a TAC for the phone on the code screen, types the one the phone got and goes on. */
    private SetPasswordActivity passTac(Intent tacScreen, String phone) throws Exception {
        // Used for both registration and reset; which of them follows depends on the intent the
        // login screen started.
        RequestTacCodeActivity tac = this.<RequestTacCodeActivity>open(tacScreen).get();
        type(tac, R.id.login_id, phone);
        tac.findViewById(R.id.request_tac_code).performClick();
        // Waits until the backend has recorded a code for the phone under its "86"-prefixed key.
        AppDriver.waitFor("the TAC to be sent", () -> StandInServer.lastTac("86" + phone) != null);
        // Waits until the request button is disabled, as the countdown leaves it, before the
        // received code is typed and next is clicked.
        AppDriver.waitFor("the count down", () -> !tac.findViewById(R.id.request_tac_code).isEnabled());
        type(tac, R.id.tac_code, StandInServer.lastTac("86" + phone));
        tac.findViewById(R.id.next).performClick();
        return this.<SetPasswordActivity>open(AppDriver.nextStarted(tac)).get();
    }

    @After
    public void closeScreens() {
        // Runs work still posted to the main looper before the screens it might touch are
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : screens) {
            // Pauses, stops and destroys each tracked screen in the order it was opened.
            screen.pause().stop().destroy();
        }
        // These canned answers are static on the SDK classes, so they are nulled here; otherwise
        // they would carry over into the next test.
        Session.setSignInAnswer(null, null);
        UMShareAPI.setSignInAnswer(null);
        SsoHandler.setAuthorizeAnswer(null);
    }

    /**
     * Records the controller so closeScreens can tear it down, and returns it unchanged for
     * chaining.
     */
    private <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    private <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // Opens the intent through AppDriver and tracks the controller; T is the caller's expected
        // activity type and is not checked here.
        return track(AppDriver.<T>open(intent));
    }

    private LoginActivity openLogin() throws Exception {
        // Starts the backend before any screen is built, so the splash screen already has a
        // backend to talk to.
        AppDriver.startBackend();
        // A process start: the modules and the user cache of a test before are forgotten.
        ModuleSessionManager.resetModule();
        // With the user cache cleared and no stored login, the splash screen is expected to start
        // the login screen.
        UserCache.resetUser();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the splash screen through create, start and resume, so the activity it
        // starts is available to nextStarted.
        SplashScreenActivity splash = track(Robolectric.buildActivity(SplashScreenActivity.class, launch).setup()).get();
        return this.<LoginActivity>open(AppDriver.nextStarted(splash)).get();
    }

    private HomeActivity logIn(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.login_id, phone);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login).performClick();
        // Returns Home only when the login succeeds; a refused login starts nothing, and
        // nextStarted cannot supply Home.
        return this.<HomeActivity>open(AppDriver.nextStarted(login)).get();
    }

    private static String profileName(HomeActivity home) {
        home.findViewById(R.id.profile_tab).performClick();
        // The one-element array lets the wait's lambda keep the view it finds, since a lambda
        // cannot assign a local variable.
        TextView[] name = new TextView[1];
        // Waits until the profile tab has inflated its name view and the view shows a non-empty
        // name.
        AppDriver.waitFor("the profile tab's name", () -> (name[0] = (TextView) home.findViewById(R.id.name)) != null
                && name[0].getText().length() > 0);
        return name[0].getText().toString();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // Returns null when the field has no error set.
        return error == null ? null : error.toString();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

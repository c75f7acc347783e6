/*
 * Covers the settings a signed-in user reaches from Home's profile tab, starting with a full
 * launch each time. openSettings starts the backend, clears the modules and the user cache, then
 * walks splash, login, Home and settings. Every activity controller it or open creates is recorded
 * in screens so closeScreens can take them down after the test. The assertions do not trust the UI
 * alone: they read the server over plain HttpURLConnection with Gson, or read the app's stored
 * token and headers. closeScreens also restores the default Locale, since the language test
 * changes it.
 */
package com.norrolor.jixiuapp.ui.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.feedback.FeedbackActivity;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs from the profile settings a logged-in user opens from Home's profile tab: log out,
 * edit the profile, address and password, change the language and send feedback, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Base URLs of the core and personal APIs, which the assertions call directly without going
     * through the app.
     */
    private static final String API = "http://127.0.0.1:18089/api/core/v1/";
    private static final String PERSONAL = "http://127.0.0.1:18089/api/personal/v1/";
    /**
     * Filled by open and openSettings and emptied by teardown in closeScreens. JUnit makes a new
     * instance for each test, so it never carries controllers from one test to the next.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Captured when the test instance is created, before any language change, and restored after
     * each test.
     */
    private final Locale locale = Locale.getDefault();

    @Test
    public void changeTheLanguageRestartsTheAppWhichThenSendsIt() throws Exception {
        ProfileSettingActivity settings = openSettings().get();
        settings.findViewById(R.id.change_language).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent restart = AppDriver.nextStarted(settings);
        // Changing the language starts the splash screen again instead of only recreating the
        // settings screen.
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        SplashScreenActivity splash = this.<SplashScreenActivity>open(restart).get();
        assertEquals("zh", splash.getResources().getConfiguration().locale.getLanguage());
        assertEquals("进入", ((TextView) splash.findViewById(R.id.enter)).getText().toString());
        // Besides the resources, HttpUtil's default Accept-Language header must now carry zh as
        // its first value.
        assertEquals("zh", ((List<?>) HttpUtil.getDefaultHeader().get("Accept-Language")).get(0));
    }

    @Test
    public void logOutMakesTheAppAGuestWithTheNewGuestToken() throws Exception {
        ProfileSettingActivity settings = openSettings().get();
        String userToken = TokenPreferences.getUserAccessToken(settings);
        settings.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = AppDriver.nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(TokenPreferences.isUserAccessTokenExist(settings));
        // After logging out the app holds a guest token that differs from the user's token, and
        // UserCache holds that same guest token.
        String guestToken = TokenPreferences.getAccessToken(settings);
        assertNotEquals(userToken, guestToken);
        assertEquals(guestToken, UserCache.getInstance(settings).AccessToken);
    }

    @Test
    public void editTheNameAndTheSettingsShowIt() throws Exception {
        ActivityController<ProfileSettingActivity> settings = openSettings();
        settings.get().findViewById(R.id.name).performClick();
        ChangeInfoActivity edit = this.<ChangeInfoActivity>open(AppDriver.nextStarted(settings.get())).get();
        type(edit, R.id.edit_box, "Star Two");
        edit.findViewById(R.id.save).performClick();
        AppDriver.waitFor("the name to be saved", edit::isFinishing);
        // The settings refresh their rows on resume, so pausing and resuming shows the saved name
        // without reopening the screen.
        settings.pause().resume();
        assertEquals("Star Two", rowText(settings.get(), R.id.name));
        // The version row is checked on the same refreshed screen.
        assertEquals("Version 1.22.9", ((TextView) settings.get().findViewById(R.id.version_num)).getText().toString());
        assertEquals("Star Two", serverProfile(settings.get()).get("NickName").getAsString());
    }

    @Test
    public void editTheAddressWithItsPickers() throws Exception {
        ActivityController<ProfileSettingActivity> settings = openSettings();
        settings.get().findViewById(R.id.address).performClick();
        ChangeAddressActivity edit = this.<ChangeAddressActivity>open(AppDriver.nextStarted(settings.get())).get();
        Spinner state = (Spinner) edit.findViewById(R.id.spinner_state);
        // settle waits for the two states to stop changing before the selection below, which loads
        // the cities.
        settle("the states of China", state, 2);
        state.setSelection(1);
        // Choosing state 1 loads its two cities; the address is saved with the city the picker
        // shows first.
        settle("the cities of Shanghai", (Spinner) edit.findViewById(R.id.spinner_city), 2);
        type(edit, R.id.post_code, "200120");
        type(edit, R.id.address_detail, "8 Century Avenue");
        edit.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the address to be saved", edit::isFinishing);
        settings.pause().resume();
        assertEquals("8 Century Avenue", rowText(settings.get(), R.id.address));
        // The server's record must hold the names chosen in the pickers and the typed post code.
        JsonObject held = serverProfile(settings.get());
        assertEquals("Shanghai", held.get("StateName").getAsString());
        assertEquals("Pudong", held.get("CityName").getAsString());
        assertEquals("200120", held.get("PostCode").getAsString());
    }

    @Test
    public void changeThePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        ActivityController<ProfileSettingActivity> settings = openSettings();
        settings.get().findViewById(R.id.change_password).performClick();
        ChangePasswordActivity change = this.<ChangePasswordActivity>open(AppDriver.nextStarted(settings.get())).get();
        type(change, R.id.oldpass, "owner-pass");
        type(change, R.id.newpass, "owner-pass-2");
        change.findViewById(R.id.save).performClick();
        AppDriver.waitFor("the password to be changed", change::isFinishing);
        // serverLogin returns the status without reading the body: the old password now gets 400
        // and the new one 200.
        assertEquals(400, serverLogin("8613800000000", "owner-pass"));
        assertEquals(200, serverLogin("8613800000000", "owner-pass-2"));
    }

    @Test
    public void aWrongOldPasswordOrEmptyFeedbackIsRefused() throws Exception {
        ActivityController<ProfileSettingActivity> settings = openSettings();
        settings.get().findViewById(R.id.change_password).performClick();
        ChangePasswordActivity change = this.<ChangePasswordActivity>open(AppDriver.nextStarted(settings.get())).get();
        type(change, R.id.oldpass, "not-it");
        type(change, R.id.newpass, "owner-pass-2");
        change.findViewById(R.id.save).performClick();
        // The toast text comes from the server's reply, so the wait lasts until that reply has
        // arrived.
        AppDriver.waitFor("the server's error", () -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal the screen stays open, and the old password still logs in.
        assertFalse(change.isFinishing());
        assertEquals(200, serverLogin("8613800000000", "owner-pass"));

        settings.get().findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = this.<FeedbackActivity>open(AppDriver.nextStarted(settings.get())).get();
        type(feedback, R.id.email, "owner@standin.local");
        // Only the email is filled in; the message body is left empty.
        feedback.findViewById(R.id.submit_feedback).performClick();
        assertEquals(feedback.getString(R.string.empty_feedback), ShadowToast.getTextOfLatestToast());
        // The empty feedback is refused on the device, so the server's list for this user stays
        // empty.
        assertEquals(0, serverGet(PERSONAL + "Feedback/List?appKey=standin-app-key&accessToken="
                + TokenPreferences.getUserAccessToken(feedback)).getAsJsonArray().size());
    }

    @Test
    public void sendFeedbackAndTheStandInHoldsIt() throws Exception {
        ActivityController<ProfileSettingActivity> settings = openSettings();
        settings.get().findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = this.<FeedbackActivity>open(AppDriver.nextStarted(settings.get())).get();
        type(feedback, R.id.et_feedback, "Please add more concert photos");
        type(feedback, R.id.email, "owner@standin.local");
        // app_crash selects the feedback type before submitting.
        feedback.findViewById(R.id.app_crash).performClick();
        feedback.findViewById(R.id.submit_feedback).performClick();
        AppDriver.waitFor("the feedback to be sent", feedback::isFinishing);
        JsonArray held = serverGet(PERSONAL + "Feedback/List?appKey=standin-app-key&accessToken="
                + TokenPreferences.getUserAccessToken(feedback)).getAsJsonArray();
        // Exactly one record must exist, and it must contain the typed text.
        assertEquals(1, held.size());
        assertTrue(held.get(0).getAsJsonObject().get("Feedback").getAsString().contains("Please add more concert photos"));
        // The type follows the chosen button's label: "App crashed" is type 4.
        assertEquals("4", held.get(0).getAsJsonObject().get("FeedbackType").getAsString());
    }

    @After
    public void closeScreens() {
        // Posted work on the main looper is run first, so no pending callback reaches an activity
        // that has already been destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        Locale.setDefault(locale);
    }

    private <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // Every controller opened this way is recorded so closeScreens tears it down.
        ActivityController<T> screen = AppDriver.open(intent);
        screens.add(screen);
        return screen;
    }

    /** Launches the app, logs the star in and opens the settings from Home's profile tab. */
    private ActivityController<ProfileSettingActivity> openSettings() throws Exception {
        // The backend is started before the app launches, because the splash and login talk to it.
        AppDriver.startBackend();
        // A process start: the modules and the user cache of a test before are forgotten.
        ModuleSessionManager.resetModule();
        UserCache.resetUser();
        // The intent is the same main/launcher intent the system would use to start the app.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the splash through create, start and resume; the splash then starts
        // LoginActivity.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        screens.add(splash);
        LoginActivity login = this.<LoginActivity>open(AppDriver.nextStarted(splash.get())).get();
        type(login, R.id.login_id, "13800000000");
        type(login, R.id.login_password, "owner-pass");
        login.findViewById(R.id.login).performClick();
        // A successful login starts HomeActivity, which is picked up as the next started intent.
        HomeActivity home = this.<HomeActivity>open(AppDriver.nextStarted(login)).get();
        home.findViewById(R.id.profile_tab).performClick();
        // The profile tab builds its content on demand, so the setting entry is polled for.
        AppDriver.waitFor("the profile tab", () -> home.findViewById(R.id.setting) != null);
        home.findViewById(R.id.setting).performClick();
        ActivityController<ProfileSettingActivity> settings = this.<ProfileSettingActivity>open(AppDriver.nextStarted(home));
        // The settings load the state list first; until it is in, its reply would reach an edit
        // screen's request too.
        AppDriver.waitFor("the settings to load", () -> !ShadowDialog.getLatestDialog().isShowing());
        return settings;
    }

    /**
     * Waits until the picker holds count items and has not been given a new list for a second (a
     * selection may load the list below it more than once).
     */
    private static void settle(String what, Spinner picker, int count) {
        // Slot 0 holds the adapter last seen and slot 1 the time in milliseconds when it was first
        // seen.
        Object[] last = {null, 0L};
        AppDriver.waitFor(what, () -> {
            // The adapters are compared by identity, so any new adapter object restarts the
            // one-second timer, even if it has the same count.
            if (picker.getAdapter() != last[0]) {
                last[0] = picker.getAdapter();
                last[1] = System.currentTimeMillis();
            }
            return picker.getAdapter() != null && picker.getAdapter().getCount() == count
                    && System.currentTimeMillis() - (Long) last[1] > 1000;
        });
    }

    private static String rowText(Activity activity, int row) {
        // Each settings row shows its value in a child view with id number.
        return ((TextView) activity.findViewById(row).findViewById(R.id.number)).getText().toString();
    }

    /** The user's record as the stand-in holds it. */
    private static JsonObject serverProfile(Activity activity) throws Exception {
        return serverGet(API + "appUser/Profile?appKey=standin-app-key&accessToken="
                + TokenPreferences.getUserAccessToken(activity)).getAsJsonObject();
    }

    private static JsonElement serverGet(String url) throws Exception {
        // A plain GET; getInputStream throws an IOException when the status is an error, so a
        // failing query fails the test. The whole body is parsed as one JSON value.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    /** The status the stand-in answers a log in with. */
    private static int serverLogin(String login, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API + "appUser/Login?appKey=standin-app-key").openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the body below.
        c.setDoOutput(true);
        JsonObject body = new JsonObject();
        body.addProperty("Email", login);
        body.addProperty("Password", password);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // getResponseCode returns error statuses such as 400 without throwing, which lets the test
        // assert that a login was refused.
        return c.getResponseCode();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

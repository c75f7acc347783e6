package com.norrolor.jixiuapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;
import com.norrolor.jixiuapp.ui.music.MusicBackgroundService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests and the start command: starts the stand-in backend once,
 * runs the main looper while the app's jobs work, and follows the activities the app starts.
 */
public final class AppDriver {
    private static StandInServer server;

    private AppDriver() {
    }

    /** Starts the stand-in backend on the port the app's server-URL strings name, with fresh state. */
    public static void startBackend() throws Exception {
        if (server == null) {
            // The port is the one the app's resources name; another run on this machine may hold
            // it for a while, so wait for it.
            long deadline = System.currentTimeMillis() + 600_000;
            while (server == null) {
                try {
                    server = StandInServer.start(StandInServer.PORT);
                } catch (java.net.BindException e) {
                    if (System.currentTimeMillis() > deadline) {
                        throw e;
                    }
                    Thread.sleep(500);
                }
            }
        } else {
            StandInServer.reset();
        }
        hostServices();
    }

    /**
     * The host's part of binding: the music service the screens bind to is created as Android
     * would create it, and its binder is handed to every bindService call.
     */
    public static void hostServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MusicBackgroundService.class);
        MusicBackgroundService service = Robolectric.buildService(MusicBackgroundService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    /**
     * Calls the stand-in backend as the other side would (another device, the seller, the phone that
     * gets the SMS): path is below http://127.0.0.1:18089/api/. Fails unless the answer is 200 and
     * returns its body.
     */
    public static String api(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.PORT + "/api/" + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                answer.write(buf, 0, n);
            }
            String text = new String(answer.toByteArray(), StandardCharsets.UTF_8);
            if (c.getResponseCode() != 200) {
                throw new AssertionError(method + " " + path + ": " + c.getResponseCode() + " " + text);
            }
            return text;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, moving its clock on, until cond holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(activity.getClass().getSimpleName() + " to start the next screen",
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Another device: a fan registers with the TAC code sent to her phone (+86); returns the
     * stand-in's answer, her AppUser with its AccessToken and AppUserId.
     */
    public static JsonObject registerFan(String phone, String password, String name) {
        String tac = api("GET", "core/v1/appUser/TAC?appKey=standin-app-key&phoneNumber=" + phone + "&phoneCountryCode=86&tacType=1", null);
        String messageId = new JsonParser().parse(tac).getAsJsonObject().get("MessageId").getAsString();
        return new JsonParser().parse(api("POST", "core/v1/appUser/RegisterPhone?appKey=standin-app-key", "{\"PhoneNumber\":\"86" + phone
                + "\",\"MessageId\":\"" + messageId + "\",\"TAC\":\"" + StandInServer.lastTac(phone) + "\",\"Password\":\"" + password
                + "\",\"Name\":\"" + name + "\",\"NickName\":\"" + name + "\"}")).getAsJsonObject();
    }

    /** Launches the app, signs in on its login screen in phone mode (+86) and returns the Home it opens. */
    public static HomeActivity signIn(String phone, String password) throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        LoginActivity login = AppDriver.<LoginActivity>open(nextStarted(splash)).get();
        ((EditText) login.findViewById(R.id.login_id)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor("sign-in", () -> TokenPreferences.isUserAccessTokenExist(RuntimeEnvironment.getApplication()));
        return AppDriver.<HomeActivity>open(nextStarted(login)).get();
    }

    /** Launches the app and enters as a guest through the login screen's close item; returns the Home it opens. */
    public static HomeActivity enterAsGuest() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        LoginActivity login = AppDriver.<LoginActivity>open(nextStarted(splash)).get();
        shadowOf(login).clickMenuItem(R.id.close);
        return AppDriver.<HomeActivity>open(nextStarted(login)).get();
    }

    /** The first fragment of this type in the manager or, depth first, in its added fragments' children. */
    public static <T> T findFragment(FragmentManager fm, Class<T> type) {
        if (fm.getFragments() == null) {
            return null;
        }
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f != null && f.isAdded() ? findFragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Creates, starts and resumes the activity the intent names, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}

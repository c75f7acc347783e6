package com.norrolor.rtmp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.OfficialChatRoomActivity;
import com.norrolor.jixiuapp.ui.livestream.MyRTMPActivity;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 29 and 30: watching the star's live stream, and the star hosting it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private static final String API = "http://127.0.0.1:18089/api/personal/v1/";

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void liveIconOpensTheStarsStreamAndBackLeavesIt() throws Exception {
        starGoesLiveOnHerPhone();
        HomeActivity home = home();
        home.findViewById(R.id.live).performClick();

        Intent next = AppDriver.nextStarted(home);
        assertEquals(MyRTMPActivity.class.getName(), next.getComponent().getClassName());
        MyRTMPActivity live = AppDriver.<MyRTMPActivity>open(next).get();
        StreamFragment stream = (StreamFragment) live.getSupportFragmentManager().findFragmentById(R.id.bcm_frame);
        AppDriver.waitFor("the stream to play", () -> stream.player != null && stream.player.isPlaying());
        assertEquals("http://127.0.0.1:18089/files/live.flv", stream.streamUrl);
        TextView online = (TextView) live.findViewById(R.id.bcm_user_count);
        AppDriver.waitFor("the online count", () -> "1".equals(online.getText().toString()));

        live.onBackPressed();
        AppDriver.waitFor("the back press to close the stream", live::isFinishing);
    }

    @Test
    public void liveIconOpensTheOfficialRoomWhenNobodyIsLive() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.live).performClick();
        assertEquals(OfficialChatRoomActivity.class.getName(), AppDriver.nextStarted(home).getComponent().getClassName());
    }

    /** Another device: the star signs in and starts her broadcast on the backend. */
    private static void starGoesLiveOnHerPhone() throws Exception {
        JsonObject login = call("POST", "appUser/Login?appKey=standin-app-key",
                "{\"Email\":\"owner@standin.local\",\"Password\":\"owner-pass\"}");
        call("POST", "LiveStream/CreateStart?appKey=standin-app-key&accessToken=" + login.get("AccessToken").getAsString(), "\"\"");
    }

    private static JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Launcher to Home as a guest, as AppStartTest goes. */
    private static HomeActivity home() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        LoginActivity login = AppDriver.<LoginActivity>open(AppDriver.nextStarted(splash)).get();
        shadowOf(login).clickMenuItem(R.id.close);
        return AppDriver.<HomeActivity>open(AppDriver.nextStarted(login)).get();
    }
}

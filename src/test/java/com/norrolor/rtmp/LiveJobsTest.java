/*
 * Drives the app under Robolectric through watching a live stream as a guest or fan and through
 * hosting one as the star, with AppDriver.startBackend run before every test. Each test taps the
 * home screen's live icon, opens whatever activity that click started, and then polls with
 * AppDriver.waitFor until the UI or the backend's JSON reaches the expected state. The helpers at
 * the bottom act as other devices by calling the backend's personal/v1 API directly. They read
 * channel state back through LiveStream/List, whose first entry the tests treat as the star's
 * channel.
 */
package com.norrolor.rtmp;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.OfficialChatRoomActivity;
import com.norrolor.jixiuapp.ui.livestream.MyRTMPActivity;
import com.norrolor.rtmp.userlist.BroadcastUserListDialog;

import org.anyrtc.rtmpc_hybird.RTMPCHosterKit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.norrolor.jixiuapp.AppDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 29 and 30: watching the star's live stream, and the star hosting it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * The backend has to be running before any helper calls AppDriver.api, so it is started anew
     * for each test rather than once per class.
     */
    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void liveIconOpensTheStarsStreamAndBackLeavesIt() throws Exception {
        // The star must already be live on the backend. Only then does the live icon lead to
        // MyRTMPActivity; with nobody live it opens OfficialChatRoomActivity, as the fourth test
        // checks.
        starGoesLiveOnHerPhone();
        HomeActivity home = home();
        home.findViewById(R.id.live).performClick();

        Intent next = AppDriver.nextStarted(home);
        assertEquals(MyRTMPActivity.class.getName(), next.getComponent().getClassName());
        MyRTMPActivity live = AppDriver.<MyRTMPActivity>open(next).get();
        StreamFragment stream = (StreamFragment) live.getSupportFragmentManager().findFragmentById(R.id.bcm_frame);
        // Playback starts asynchronously, so the condition is polled, and the null check comes
        // first so that polling before the player exists does not throw.
        AppDriver.waitFor("the stream to play", () -> stream.player != null && stream.player.isPlaying());
        assertEquals("http://127.0.0.1:18089/files/live.flv", stream.streamUrl);
        TextView online = (TextView) live.findViewById(R.id.bcm_user_count);
        // The online count is set from the backend's answer, so it is awaited rather than read at
        // once.
        AppDriver.waitFor("the online count", () -> "1".equals(online.getText().toString()));

        live.onBackPressed();
        // Finishing is only requested by the back press, so isFinishing is polled instead of
        // asserted.
        AppDriver.waitFor("the back press to close the stream", live::isFinishing);
    }

    @Test
    public void signedInFanLikesAndChatsInTheStream() throws Exception {
        starGoesLiveOnHerPhone();
        fanRegisters("13900000001", "fan-pass");
        // The fan signs in so that her likes and her chat message are sent as a registered user
        // rather than as a guest.
        HomeActivity home = signIn("13900000001", "fan-pass");
        home.findViewById(R.id.live).performClick();
        MyRTMPActivity live = AppDriver.<MyRTMPActivity>open(AppDriver.nextStarted(home)).get();
        RecyclerView featured = (RecyclerView) live.findViewById(R.id.bcm_user_list);
        // The adapter stays null until the featured list has loaded, so both a non-null adapter
        // and at least one item are required.
        AppDriver.waitFor("the star among the featured users", () -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0);

        live.findViewById(R.id.bcm_button_like).performClick();
        live.findViewById(R.id.bcm_button_like).performClick();
        // Each click has to reach the backend on its own, so two clicks must show as a like count
        // of exactly 2 on the channel.
        AppDriver.waitFor("the likes to reach the stand-in", () -> channel().get("like").getAsInt() == 2);

        ((EditText) live.findViewById(R.id.bcm_edit)).setText("Hello star");
        live.findViewById(R.id.bcm_send).performClick();
        // The message only has to appear somewhere in the first 20 entries of the room's chat
        // list, as raw JSON text.
        AppDriver.waitFor("the message in the room", () -> get("Chat/List?appKey=standin-app-key&take=20&skip=0").toString().contains("Hello star"));
    }

    @Test
    public void fanTakesTheCoMicLineTheStarOffersAndLeavesIt() throws Exception {
        // The star's token and the fan's user id are kept because the test later plays the star's
        // phone and makes this fan a co-MC through the API.
        String star = starGoesLiveOnHerPhone();
        String fan = fanRegisters("13900000002", "fan-pass");
        HomeActivity home = signIn("13900000002", "fan-pass");
        home.findViewById(R.id.live).performClick();
        MyRTMPActivity live = AppDriver.<MyRTMPActivity>open(AppDriver.nextStarted(home)).get();
        StreamFragment stream = (StreamFragment) live.getSupportFragmentManager().findFragmentById(R.id.bcm_frame);
        AppDriver.waitFor("the stream to play", () -> stream.player != null && stream.player.isPlaying());

        // On her phone the star makes the fan co-MC; the fan's screen asks her to join.
        call("POST", "LiveStream/FeatureUserList?appKey=standin-app-key&accessToken=" + star + "&appUserId=" + fan + "&liveStreamUserType=1", "\"\"");
        // The prompt is recognised by its message text, compared with the resource string.
        AppDriver.waitFor("the co-mic prompt", () -> asks(live.getString(R.string.bcm_message_to_response_mc)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // guestKit only exists once the fan has accepted the prompt and asked for the line.
        AppDriver.waitFor("the fan to ask for the line", () -> stream.guestKit != null);
        // The RTC service answers: the fan is on the star's line.
        stream.guestKit.callback().OnRTCJoinLineResultCallback(0, "");
        stream.guestKit.callback().OnRTCApplyLineResultCallback(0);
        View hangUp = live.findViewById(R.id.bcm_comc_button);
        // The line counts as open when the hang-up button shows and the stream player has been
        // released to null.
        AppDriver.waitFor("the line to open", () -> hangUp.getVisibility() == View.VISIBLE && stream.player == null);

        hangUp.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Hanging up must be undone on the backend as well: the fan lists as type 2 again (she was
        // set to type 1 above), and the channel has no ingest CDNs left.
        AppDriver.waitFor("the fan to be a featured user again", () -> get("LiveStream/FeatureUserList?appKey=standin-app-key").toString()
                .contains("\"LiveStreamUserType\":2") && channel().getAsJsonArray("UrlIngestCdns").size() == 0);
        // After the line closes, the fragment has to build and start a new player for the stream.
        AppDriver.waitFor("the stream to play again", () -> stream.player != null && stream.player.isPlaying());
    }

    @Test
    public void liveIconOpensTheOfficialRoomWhenNobodyIsLiveWhereOnlyTheStarMayGoLive() throws Exception {
        fanRegisters("13900000003", "fan-pass");
        HomeActivity home = signIn("13900000003", "fan-pass");
        home.findViewById(R.id.live).performClick();
        Intent next = AppDriver.nextStarted(home);
        assertEquals(OfficialChatRoomActivity.class.getName(), next.getComponent().getClassName());
        OfficialChatRoomActivity room = AppDriver.<OfficialChatRoomActivity>open(next).get();
        // With nobody live, the fan reaches the official room, but the go-live menu item that
        // starOpensHerBroadcast clicks (id 10) is absent for her.
        assertNull(shadowOf(room).getOptionsMenu().findItem(10));
    }

    @Test
    public void starStartsAndStopsHerBroadcastFromTheOfficialRoom() throws Exception {
        MyRTMPActivity live = starOpensHerBroadcast();
        // Starting a broadcast asks for confirmation, so the dialog's positive button is pressed
        // next.
        live.findViewById(R.id.bcm_record_buttom).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The record button comes back, as the stop button, once the app has the channel.
        View record = live.findViewById(R.id.bcm_record_buttom);
        // The button is disabled while the app waits for the channel, so re-enabling marks the
        // start.
        AppDriver.waitFor("the broadcast to start", () -> record.isEnabled());
        // The channel's State reads 2 once the broadcast has started and 0 once it has stopped, as
        // this and the final check expect.
        assertEquals(2, liveState());

        live.findViewById(R.id.bcm_record_buttom).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the broadcast to stop", () -> liveState() == 0);
    }

    @Test
    public void aNewSearchOfTheStarsAudienceReplacesTheLastOnesMatches() throws Exception {
        // Only this fan is named Fanny, so the search below expects exactly one match.
        fanRegisters("13900000004", "fan-pass", "Fanny");
        MyRTMPActivity live = starOpensHerBroadcast();
        live.findViewById(R.id.bcm_button_group).performClick();
        // The audience dialog is added under the empty tag, so that is the tag looked up.
        AppDriver.waitFor("the audience list", () -> live.getSupportFragmentManager().findFragmentByTag("") instanceof BroadcastUserListDialog);
        BroadcastUserListDialog users = (BroadcastUserListDialog) live.getSupportFragmentManager().findFragmentByTag("");
        EditText search = (EditText) users.getView().findViewById(R.id.bcm_search);
        RecyclerView list = (RecyclerView) users.getView().findViewById(R.id.bcm_recycle_view_dialog);

        // Each answer is announced with a toast of its count.
        int toasts = ShadowToast.shownToastCount();
        search.setText("Fanny");
        // Waiting for the toast rather than the list makes sure the answer has arrived before the
        // item count is read.
        AppDriver.waitFor("Fanny found", () -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("Fannyx");
        // Waiting for a second toast keeps the first answer from being mistaken for this one.
        AppDriver.waitFor("the second search's answer", () -> ShadowToast.shownToastCount() == toasts + 2);
        // "Fannyx" matches nobody, so the earlier match must be replaced, leaving an empty list
        // and the empty-state text showing.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, users.getView().findViewById(R.id.bcm_empty_text).getVisibility());
    }

    @Test
    public void theBroadcastShowsTheSdksBytesASecondAsKilobitsASecond() throws Exception {
        MyRTMPActivity live = starOpensHerBroadcast();
        // 12000 bytes a second times 8 bits, divided by 1000, gives 96.0 kilobits a second; the
        // test drives the SDK callback directly.
        RTMPCHosterKit.latest().callback().OnRtmpStreamStatusCallback(20, 12000);
        TextView speed = (TextView) live.findViewById(R.id.bcm_speed);
        // The label is updated asynchronously, so it is polled until it carries the kbs suffix.
        AppDriver.waitFor("the speed shown", () -> speed.getText().toString().endsWith("kbs"));
        assertEquals("96.0kbs", speed.getText().toString());
    }

    /** The star signs in, opens the official room and its go-live item, with the camera and microphone allowed. */
    private static MyRTMPActivity starOpensHerBroadcast() throws Exception {
        HomeActivity home = signIn("13800000000", "owner-pass");
        home.findViewById(R.id.live).performClick();
        OfficialChatRoomActivity room = AppDriver.<OfficialChatRoomActivity>open(AppDriver.nextStarted(home)).get();
        // The star lets the app use the camera and the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(room).clickMenuItem(10);
        return AppDriver.<MyRTMPActivity>open(AppDriver.nextStarted(room)).get();
    }

    /** Whether the dialog on the screen asks this. */
    private static boolean asks(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that is no longer showing counts as no question; AlertDialog keeps its message
        // in android.R.id.message.
        TextView message = d != null && d.isShowing() ? (TextView) d.findViewById(android.R.id.message) : null;
        return message != null && question.equals(message.getText().toString());
    }

    /** The stand-in's live channel state, as any viewer's list call sees it. */
    private static int liveState() {
        return channel().get("State").getAsInt();
    }

    private static JsonObject channel() {
        // The list must hold at least one channel, since JsonArray.get(0) throws on an empty
        // array.
        return get("LiveStream/List?appKey=standin-app-key").getAsJsonArray().get(0).getAsJsonObject();
    }

    private static JsonElement get(String path) {
        // Every call goes under personal/v1/, and GET requests are sent with a null body.
        return new JsonParser().parse(AppDriver.api("GET", "personal/v1/" + path, null));
    }

    /** Another device: a fan registers with a TAC code sent to her phone; returns her user id. */
    private static String fanRegisters(String phone, String password) {
        // Without an explicit name the fan is registered as "Fan".
        return fanRegisters(phone, password, "Fan");
    }

    private static String fanRegisters(String phone, String password, String name) {
        // AppUserId from the registration answer is the id that the co-MC call passes as
        // appUserId.
        return AppDriver.registerFan(phone, password, name).get("AppUserId").getAsString();
    }

    /** Another device: the star signs in and starts her broadcast on the backend; returns her token. */
    private static String starGoesLiveOnHerPhone() throws Exception {
        // The star logs in by email here, while in the app she signs in by phone with the same
        // password.
        JsonObject login = call("POST", "appUser/Login?appKey=standin-app-key",
                "{\"Email\":\"owner@standin.local\",\"Password\":\"owner-pass\"}").getAsJsonObject();
        String token = login.get("AccessToken").getAsString();
        // CreateStart takes an empty JSON string as its body; the access token travels in the
        // query string.
        call("POST", "LiveStream/CreateStart?appKey=standin-app-key&accessToken=" + token, "\"\"");
        return token;
    }

    private static JsonElement call(String method, String path, String body) {
        return new JsonParser().parse(AppDriver.api(method, "personal/v1/" + path, body));
    }

    /** Launcher to Home as a guest, as AppStartTest goes. */
    private static HomeActivity home() throws Exception {
        return AppDriver.enterAsGuest();
    }
}

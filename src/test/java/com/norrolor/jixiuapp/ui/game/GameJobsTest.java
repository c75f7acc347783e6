/*
 * Robolectric tests that drive the app's Daily-tab games list, lucky draw and in-app web pages
 * against a local backend that `AppDriver.startBackend` starts. Most tests start with
 * `logInAsOwner`, which signs in through the login screen. One test enters as a guest instead.
 * Each test then reaches the games list through `openGamesList` and taps entries by their name
 * with `clickEntry`. The tests assert on started intents, dialogs, toasts and views, waiting on
 * asynchronous UI through `AppDriver.waitFor`. Backend state is read or changed directly through
 * `call`, and `coins` and `ownerToken` log in again for each read.
 */
package com.norrolor.jixiuapp.ui.game;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.luckydraw.LuckyDrawActivity;
import com.norrolor.jixiuapp.ui.simplewebview.WebActivity;
import com.norrolor.jixiuapp.ui.wall.WallPostDetailActivity;
import com.norrolor.jixiuapp.ui.webview.WebViewActivity;
import com.norrolor.jixiuapp.ui.widget.WebViewJS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 22, 23 and 43: the games list of the Daily tab, the lucky draw and the in-app web pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    @Test
    public void aDrawFromTheGamesListSpendsAChanceAndShowsThePrize() throws Exception {
        LuckyDrawActivity draw = openLuckyDraw(logInAsOwner());
        TextView chances = (TextView) draw.findViewById(R.id.chance);
        TextView hammers = (TextView) draw.findViewById(R.id.number);
        // The summary is filled in after the screen opens, so the test waits for it. The "20.0"
        // next to the hammer count matches the 20-coin hammer price checked in
        // `aHammerIsBoughtWithCoins`.
        AppDriver.waitFor("the draw's summary", () -> "Chances left today: 3".equals(chances.getText().toString())
                && "0".equals(hammers.getText().toString())
                && "20.0".equals(((TextView) draw.findViewById(R.id.pre_hammer)).getText().toString()));
        assertEquals(View.VISIBLE, draw.findViewById(R.id.info_btn).getVisibility());

        // Queues prize 2 on the backend for the next draw. It pays 50 coins, so the owner's 1000
        // coins become 1050 at the last assertion.
        StandInServer.nextPrize(2);
        draw.findViewById(R.id.eggbtn1).performClick();
        // Waiting on the dialog's type tells the prize dialog apart from any other dialog that
        // might be latest.
        AppDriver.waitFor("the prize", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Congratulations, you won 50", dialogMessage());
        // The draw used one of the three free chances, so 3 becomes 2.
        assertEquals("Chances left today: 2", chances.getText().toString());
        assertEquals(1050, coins());
    }

    @Test
    public void aHammerIsBoughtWithCoins() throws Exception {
        LuckyDrawActivity draw = openLuckyDraw(logInAsOwner());
        TextView hammers = (TextView) draw.findViewById(R.id.number);
        AppDriver.waitFor("the draw's summary", () -> "Chances left today: 3".equals(
                ((TextView) draw.findViewById(R.id.chance)).getText().toString()));
        draw.findViewById(R.id.purchase).performClick();
        // The hammer count rising from 0 to 1 shows the purchase went through before the backend's
        // coin total is read.
        AppDriver.waitFor("the bought hammer", () -> "1".equals(hammers.getText().toString()));
        // A hammer costs 20 of the owner's 1000 coins.
        assertEquals(980, coins());
    }

    @Test
    public void aPhysicalPrizeIsClaimedAfterSharingItAndAnEmptyFieldIsRefused() throws Exception {
        LuckyDrawActivity draw = openLuckyDraw(logInAsOwner());
        // The host grants the permissions the manifest asks for, as an install does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        AppDriver.waitFor("the draw's summary", () -> "Chances left today: 3".equals(
                ((TextView) draw.findViewById(R.id.chance)).getText().toString()));
        // Prize 4 is the signed photo. Unlike prize 2, it shows a toast and opens a share dialog
        // rather than an AlertDialog.
        StandInServer.nextPrize(4);
        draw.findViewById(R.id.eggbtn2).performClick();
        AppDriver.waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.grid_view) != null);
        assertEquals("You won Signed photo", ShadowToast.getTextOfLatestToast());
        GridView channels = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        AppDriver.waitFor("the share channels", () -> channels.getChildCount() > 0);
        // The system's share sheet ("more", the last channel) gets the prize as its subject and text.
        int more = channels.getCount() - 1;
        // View, position and id are all passed as the same index, since the grid's ids are not
        // used for anything else here.
        channels.performItemClick(channels.getChildAt(more), more, more);
        // A system share sheet is started as a chooser, so the actual share intent sits inside it
        // under `EXTRA_INTENT`.
        Intent shared = shadowOf(draw).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("You won Signed photo", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("You won Signed photo"));
        // Channel 0 starts its activity for a result, and the contact form only appears once that
        // result comes back.
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        // The host plays Facebook's part: the feed dialog comes back posted.
        ShadowActivity.IntentForResult started = shadowOf(draw).getNextStartedActivityForResult();
        // The reply keeps every extra of the request and adds result args holding a post id.
        Intent posted = new Intent().putExtras(started.intent.getExtras());
        Bundle result = new Bundle();
        result.putString("post_id", "1");
        posted.putExtra("com.facebook.platform.protocol.RESULT_ARGS", result);
        shadowOf(draw).receiveResult(started.intent, Activity.RESULT_OK, posted);

        // The latest dialog becomes the contact form only after the share result is received, so
        // the test waits for the form's send button.
        AppDriver.waitFor("the prize's contact form", () -> ShadowDialog.getLatestDialog().findViewById(R.id.send) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        EditText name = (EditText) form.findViewById(R.id.name);
        EditText phone = (EditText) form.findViewById(R.id.userPhone);
        EditText address = (EditText) form.findViewById(R.id.address);
        name.setText("Fan One");
        address.setText("1 Main Street, Beijing");
        // The phone field is left empty on purpose. Sending must put an error on that field only
        // and leave the form open.
        form.findViewById(R.id.send).performClick();
        assertEquals("Empty userphone", phone.getError().toString());
        assertNull(name.getError());

        phone.setText("13900000000");
        form.findViewById(R.id.send).performClick();
        // With all three fields filled, the claim is sent, the success toast appears and the form
        // is dismissed.
        AppDriver.waitFor("the claim to be sent", () -> "Successfully send".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isShowing());
    }

    @Test
    public void theGamesListOpensAWebGameAPostTheInAppWebViewAndTheBrowser() throws Exception {
        HomeActivity home = logInAsOwner();
        ListView games = openGamesList(home);

        // Each entry name leads to a different kind of target: a web game, a wall post, an in-app
        // page and the external browser.
        clickEntry(games, "Star runner");
        Intent web = AppDriver.nextStarted(home);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web game's address is handed over in the "data_url" extra, pointing at the backend's
        // files path.
        assertEquals("http://127.0.0.1:18089/files/runner.html", web.getStringExtra("data_url"));

        clickEntry(games, "Welcome post");
        Intent post = AppDriver.nextStarted(home);
        assertEquals(WallPostDetailActivity.class.getName(), post.getComponent().getClassName());
        // A post entry opens the post detail screen with its title in the "TITLE" extra rather
        // than a URL.
        assertEquals("Welcome", post.getStringExtra("TITLE"));

        clickEntry(games, "Fan event page");
        Intent page = AppDriver.nextStarted(home);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18089/files/event.html", page.getStringExtra("data_url"));

        clickEntry(games, "Official site");
        Intent browser = AppDriver.nextStarted(home);
        // The "Official site" entry leaves the app through an `ACTION_VIEW` intent instead of a
        // screen of its own.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:18089/", browser.getDataString());
    }

    @Test
    public void anInAppPageSharesItsLinkHidesItsBarAndClosesThroughItsScriptBridge() throws Exception {
        HomeActivity home = logInAsOwner();
        clickEntry(openGamesList(home), "Fan event page");
        // `open` launches the started intent as an activity, and `get` returns that activity.
        WebActivity web = AppDriver.<WebActivity>open(AppDriver.nextStarted(home)).get();
        WebViewJS page = (WebViewJS) web.findViewById(R.id.webview);
        // The event page's address from the games entry is the first page loaded into the screen's
        // web view.
        assertEquals("http://127.0.0.1:18089/files/event.html", shadowOf(page).getLastLoadedUrl());

        // The page's script calls the bridge the screen hands it.
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(page).getJavascriptInterface("JSInterface");
        // Setting a share link makes the screen offer a share action. The options menu changes
        // after this call, so the test waits for the item.
        bridge.setShareLink("http://127.0.0.1:18089/files/event.html?share=1");
        AppDriver.waitFor("the share action", () -> shadowOf(web).getOptionsMenu() != null
                && shadowOf(web).getOptionsMenu().findItem(R.id.action_share) != null);
        shadowOf(web).clickMenuItem(R.id.action_share);
        AppDriver.waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.grid_view) != null);

        // The bridge calls act on the screen asynchronously, so each one is followed by a wait on
        // its visible effect.
        bridge.hideTopBar(true);
        AppDriver.waitFor("the top bar to hide", () -> web.findViewById(R.id.toolbar).getVisibility() == View.GONE);
        bridge.killWebview(true);
        AppDriver.waitFor("the page to close", web::isFinishing);
    }

    @Test
    public void anInAppPagesLinksOpenTheWebViewScreenOrTheBrowser() throws Exception {
        HomeActivity home = logInAsOwner();
        clickEntry(openGamesList(home), "Fan event page");
        WebActivity web = AppDriver.<WebActivity>open(AppDriver.nextStarted(home)).get();
        WebViewJS page = (WebViewJS) web.findViewById(R.id.webview);

        // The user taps links of the page; the web view asks the screen's client about each.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "jixiu-standin://open?action=254&value=http%3A%2F%2F127.0.0.1%3A18089%2Ffiles%2Fnews.html&screenType=26");
        // Action 254 opens the web view screen. Its URL-encoded value decodes to
        // `.../files/news.html`, and the screen loads that address with `?screenType=26` appended.
        Intent inApp = AppDriver.nextStarted(web);
        assertEquals(WebViewActivity.class.getName(), inApp.getComponent().getClassName());
        WebViewActivity second = AppDriver.<WebViewActivity>open(inApp).get();
        // The web view of the second screen is found by type rather than by id, and the test waits
        // until it has loaded the decoded address.
        AppDriver.waitFor("the linked page", () -> {
            WebView shown = findWebView(second.getWindow().getDecorView());
            return shown != null && "http://127.0.0.1:18089/files/news.html?screenType=26".equals(shadowOf(shown).getLastLoadedUrl());
        });

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "jixiu-standin://open?action=255&value=http%3A%2F%2F127.0.0.1%3A18089%2F&screenType=26");
        Intent browser = AppDriver.nextStarted(web);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:18089?screenType=26", browser.getDataString());

        // The linked page's own links open the next screen too, instead of loading the raw address.
        WebView shown = findWebView(second.getWindow().getDecorView());
        // A `true` result means the web view itself does not load the jixiu-standin address, and
        // the client starts the next screen instead.
        assertTrue(shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown,
                "jixiu-standin://open?action=254&value=http%3A%2F%2F127.0.0.1%3A18089%2Ffiles%2Fevent.html&screenType=26"));
        Intent next = AppDriver.nextStarted(second);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The chained screen gets the decoded event address plus screenType as its "data_url", the
        // same form the first hop loaded.
        assertEquals("http://127.0.0.1:18089/files/event.html?screenType=26", next.getStringExtra("data_url"));
    }

    @Test
    public void withNoChanceAndNoHammerLeftAnEggAsksForAHammer() throws Exception {
        HomeActivity home = logInAsOwner();
        // Today's three free draws were spent on another device.
        String token = ownerToken();
        // Three draws straight against the API with the owner's token use up today's chances
        // before the draw screen ever loads.
        for (int i = 0; i < 3; i++) {
            call("GET", "LuckyDraw/Draw?appKey=standin-app-key&drawType=1&drawId=1&accessToken=" + token, null);
        }
        // The screen is opened only after those calls, so its summary reports 0 chances and 0
        // hammers.
        LuckyDrawActivity draw = openLuckyDraw(home);
        AppDriver.waitFor("the draw's summary", () -> "Chances left today: 0".equals(
                ((TextView) draw.findViewById(R.id.chance)).getText().toString())
                && "0".equals(((TextView) draw.findViewById(R.id.number)).getText().toString()));
        draw.findViewById(R.id.eggbtn3).performClick();
        assertEquals("Please buy hammer", ShadowToast.getTextOfLatestToast());
        // The egg stays visible, which shows that no draw took place.
        assertEquals(View.VISIBLE, draw.findViewById(R.id.eggbtn3).getVisibility());
    }

    @Test
    public void aGuestIsAskedToLogInForTheLuckyDrawAndAnInAppPage() throws Exception {
        AppDriver.startBackend();
        // The backend still runs, but the app is entered as a guest rather than through `signIn`.
        HomeActivity home = AppDriver.enterAsGuest();
        ListView games = openGamesList(home);

        clickEntry(games, "Lucky draw");
        AppDriver.waitFor("the login dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the first dialog means the second wait passes only if the next tap shows a
        // dialog again.
        ShadowDialog.getLatestDialog().dismiss();
        clickEntry(games, "Fan event page");
        AppDriver.waitFor("the login dialog again", () -> ShadowDialog.getLatestDialog().isShowing());
        // Neither entry started an activity for the guest.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Depth-first search of a view tree. It returns the first `WebView` in child order, or null
     * when the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds the row whose `Menu` item has the given name, and fails with an `AssertionError` when
     * no row matches.
     */
    private static void clickEntry(ListView games, String name) {
        for (int i = 0; i < games.getCount(); i++) {
            if (name.equals(((Menu) games.getItemAtPosition(i)).getName())) {
                // `getChildAt` counts only laid-out rows, so the adapter position is shifted by
                // the first visible position. For example, position 5 with first visible 3 is
                // child 2.
                games.performItemClick(games.getChildAt(i - games.getFirstVisiblePosition()), i, i);
                return;
            }
        }
        throw new AssertionError("no games entry " + name);
    }

    /** Opens the Daily tab's games sub-tab and taps its lucky draw entry. */
    private static LuckyDrawActivity openLuckyDraw(HomeActivity home) throws Exception {
        ListView games = openGamesList(home);
        clickEntry(games, "Lucky draw");
        return AppDriver.<LuckyDrawActivity>open(AppDriver.nextStarted(home)).get();
    }

    /** Opens the Daily tab's games sub-tab. */
    private static ListView openGamesList(HomeActivity home) {
        ViewPager tabs = (ViewPager) home.findViewById(R.id.view_pager);
        // The pager must hold all seven pages before index 4, the games sub-tab, can be selected.
        AppDriver.waitFor("the Daily tab's sub-tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 7);
        tabs.setCurrentItem(4);
        // A one-element array lets the wait's lambda hand the list back, since a lambda cannot
        // assign a local variable.
        ListView[] list = new ListView[1];
        AppDriver.waitFor("the games list", () -> {
            // `instantiateItem` returns the fragment that the pager holds for position 4.
            Fragment page = (Fragment) tabs.getAdapter().instantiateItem(tabs, 4);
            list[0] = page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.list_view);
            // Rows must be laid out, not just an adapter set, because `clickEntry` clicks the
            // row's child view.
            return list[0] != null && list[0].getAdapter() != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    private static String dialogMessage() {
        // Reads the standard message view of the latest dialog, which for the prize is the
        // AlertDialog text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The owner's coins as the backend holds them. */
    private static int coins() throws Exception {
        // Reads the total from a fresh login response, so it reflects the backend's state and not
        // what the screen shows.
        return new JsonParser().parse(ownerLogin()).getAsJsonObject().get("TotalGoldCoin").getAsInt();
    }

    /** A token of the owner's own, from logging in straight against the backend. */
    private static String ownerToken() throws Exception {
        return new JsonParser().parse(ownerLogin()).getAsJsonObject().get("AccessToken").getAsString();
    }

    private static String ownerLogin() throws Exception {
        // The API login sends the number with the 86 prefix in the Email field, while
        // `logInAsOwner` types it without the prefix.
        return call("POST", "appUser/Login?appKey=standin-app-key", "{\"Email\":\"8613800000000\",\"Password\":\"owner-pass\"}");
    }

    private static String call(String method, String path, String body) {
        // Every backend path used here sits under the `core/v1/` prefix.
        return AppDriver.api(method, "core/v1/" + path, body);
    }

    /** Launches the app and logs in with the owner's phone and password through the login screen. */
    private static HomeActivity logInAsOwner() throws Exception {
        // The backend has to be running before `signIn`, which goes through the login screen
        // against it.
        AppDriver.startBackend();
        return AppDriver.signIn("13800000000", "owner-pass");
    }
}

/*
 * Each test starts the backend fresh, registers and signs in one fan, then imitates a push by
 * broadcasting, to the app's own package, the action that the Baidu or GCM receiver listens for.
 * deliver then finds the GcmIntentService the receiver started and runs its work directly. It
 * reads the notification the service posted and returns the intent a tap would send, which each
 * test checks and sometimes opens.
 */
package com.norrolor.jixiuapp.android.baiducm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.pushnotification.DeepLinkNavActivity;
import com.norrolor.jixiuapp.ui.topnotification.NotificationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.norrolor.jixiuapp.AppDriver.signIn;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 34: a push delivered to the app's Baidu receiver or to its GCM receiver shows a notification,
 * and opening it reaches the notification's detail or the deep link's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
        // register comes from FansClubJobsTest; the account must exist before signIn uses the
        // login screen.
        register("13900000001", "fan-pass", "Fan One");
        signIn("13900000001", "fan-pass");
    }

    @Test
    public void baiduAnnouncementOpensTheNotificationDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers. The Baidu form carries the whole
        // push as one JSON string in the message extra.
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app.getPackageName())
                .putExtra("message", "{\"AppId\":\"1\",\"AgmoActionType\":\"0\",\"AgmoActionId\":\"1\",\"Title\":\"Welcome to the stand-in\"}"));
        Intent opened = deliver();
        assertEquals(NotificationDetailActivity.class.getName(), opened.getComponent().getClassName());
        NotificationDetailActivity detail = AppDriver.<NotificationDetailActivity>open(opened).get();
        TextView title = (TextView) detail.findViewById(R.id.text_view_title);
        // contentEquals compares the TextView's CharSequence with the title, and the wait runs the
        // looper until that title arrives.
        AppDriver.waitFor("the announcement", () -> "Welcome to the stand-in".contentEquals(title.getText()));
        // Its body is HTML, shown in a web view.
        ViewGroup body = (ViewGroup) detail.findViewById(R.id.frame_layout_notification);
        // The body counts as loaded only when it has exactly one child, a WebView, whose last
        // loadDataWithBaseURL data contains the expected paragraph.
        AppDriver.waitFor("the announcement's body", () -> body.getChildCount() == 1
                && shadowOf((WebView) body.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("<p>Welcome!</p>"));
    }

    @Test
    public void gcmDeepLinkOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The GCM form carries each field as its own extra, with the deep link as a URI string.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("AgmoActionType", "4").putExtra("Title", "Join the clubs")
                .putExtra("AgmoDeepLink", "jixiu://open?action=6&value=8121&screenType=7"));
        Intent opened = deliver();
        assertEquals(DeepLinkNavActivity.class.getName(), opened.getComponent().getClassName());
        DeepLinkNavActivity nav = AppDriver.<DeepLinkNavActivity>open(opened).get();
        // DeepLinkNavActivity only routes, so the test passes when it goes on to start Home.
        assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted(nav).getComponent().getClassName());
    }

    @Test
    public void gcmPushWithoutAnActionTypeOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("Title", "See you tonight"));
        Intent opened = deliver();
        // With no action type, the notification targets the app's launcher activity and keeps the
        // Title extra.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
        assertEquals("See you tonight", opened.getStringExtra("Title"));
    }

    @Test
    public void deepLinkWithAnEmptyScreenTypeOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As a system notification or a post hands its deep link over.
        DeepLinkNavActivity nav = AppDriver.<DeepLinkNavActivity>open(new Intent(app, DeepLinkNavActivity.class)
                .putExtra("Deep_link", "jixiu://open?action=6&value=8121&screenType=").putExtra("is_interpreted", true)).get();
        // An empty screenType still ends at Home, the same target the GCM deep link above reaches.
        assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted(nav).getComponent().getClassName());
    }

    /** Runs the push service the receiver started and returns what its notification opens. */
    private static Intent deliver() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda below store the service intent it found.
        Intent[] started = new Intent[1];
        // getNextStartedService takes each started service off Robolectric's queue, so services
        // other than GcmIntentService are passed over while the wait goes on.
        AppDriver.waitFor("the push service to start", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && GcmIntentService.class.getName().equals(started[0].getComponent().getClassName()));
        // Calling onHandleIntent directly runs the push work on the test thread, so the
        // notification exists when the next lines look for it.
        Robolectric.buildService(GcmIntentService.class, started[0]).create().get().onHandleIntent(started[0]);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(GcmIntentService.NOTIFICATION_ID);
        // The shadow returns the Intent the PendingIntent was created with, without sending it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }
}

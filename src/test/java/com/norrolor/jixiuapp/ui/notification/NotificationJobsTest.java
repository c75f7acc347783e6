/*
 * Registers a new fan whom the owner tags in a comment, signs that fan in, and opens the
 * notification centre from Home's bell. One test hides the tagged comment, then opens and deletes
 * a system notification, and confirms each change through a direct GET to the backend using
 * FansClubJobsTest's helpers. The other test recreates the centre and expects the tagged comment
 * to load again. listOf waits for a tab's fragment view and returns its list, and rows unwraps the
 * adapter so that counts exclude the footer.
 */
package com.norrolor.jixiuapp.ui.notification;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.notification.systemnotification.NotificationListFragment;
import com.norrolor.jixiuapp.ui.topnotification.NotificationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.norrolor.jixiuapp.AppDriver.signIn;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.call;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.click;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.find;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.ownerToken;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 33: the notification centre's tabs (comments that tag the user, system notifications and a
 * notification's detail), opened from Home's bell against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void fanReadsHidesAndDeletesNotifications() throws Exception {
        NotificationActivity centre = openTaggedComments().get();
        // The fan's access token, saved at sign-in, is reused for the direct backend checks.
        String token = TokenPreferences.getUserAccessToken(RuntimeEnvironment.getApplication());
        ListView tagged = listOf(centre, CommentNotificationFragment.class);
        // getView with a null convertView builds the first row fresh from the adapter, so its
        // views can be read and clicked outside the list's layout.
        View row = rows(tagged).getView(0, null, tagged);
        assertEquals("Thanks for coming", ((TextView) row.findViewById(R.id.tv_details)).getText().toString());
        row.findViewById(R.id.ll_delete).performClick();
        // Hiding is checked on the backend: the tagged-comment list for this token must come back
        // as the empty JSON array "[]".
        AppDriver.waitFor("the comment hidden", () -> "[]".equals(get("personal/v1/Post/TaggedCommentDetailList?accessToken=" + token)));

        ((ViewPager) centre.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The pager was just moved to index 2, the system notifications tab; listOf waits until
        // that tab's fragment and view exist.
        ListView system = listOf(centre, NotificationListFragment.class);
        AppDriver.waitFor("the system notification", () -> rows(system).getCount() == 1);
        rows(system).getView(0, null, system).findViewById(R.id.swipe).performClick();
        // Tapping the row's swipe view starts the detail activity, which is built from that
        // started intent.
        NotificationDetailActivity detail = AppDriver.<NotificationDetailActivity>open(AppDriver.nextStarted(centre)).get();
        assertEquals("Welcome to the stand-in", ((TextView) detail.findViewById(R.id.text_view_title)).getText().toString());

        // A fresh row is built again from the current adapter, and its delete area is clicked.
        rows(system).getView(0, null, system).findViewById(R.id.ll_delete).performClick();
        // Asks the backend for the first page of ten type 2 histories; "[]" means the deletion
        // reached it.
        AppDriver.waitFor("the notification deleted", () -> "[]".equals(get("core/v1/Pn/Histories?skip=0&take=10&type=2&accessToken=" + token)));
        // The local list must already be empty when the backend confirms the deletion.
        assertTrue(rows(system).getCount() == 0);
    }

    @Test
    public void theTaggedCommentsComeBackAfterARotation() throws Exception {
        ActivityController<NotificationActivity> centre = openTaggedComments();
        // recreate destroys and rebuilds the activity as a configuration change would, so the list
        // is looked up on the new instance.
        centre.recreate();
        ListView after = listOf(centre.get(), CommentNotificationFragment.class);
        AppDriver.waitFor("the tagged comment again", () -> rows(after).getCount() == 1);
    }

    /**
     * The owner tags a new fan in a comment; the fan signs in and opens the bell's comments tab,
     * which shows that one comment.
     */
    private static ActivityController<NotificationActivity> openTaggedComments() throws Exception {
        // register returns the new fan's id, which the comment below tags.
        String fanId = register("13900000001", "fan-pass", "Fan One");
        // The owner comments on post 1001 and tags the fan's id, producing the single comment the
        // fan's tab must show.
        call("POST", "personal/v1/Post/Comment?postId=1001&accessToken=" + ownerToken(),
                "{\"Text\":\"Thanks for coming\",\"UserTagList\":[{\"AppUserId\":\"" + fanId + "\"}]}");
        HomeActivity home = signIn("13900000001", "fan-pass");
        click(home.findViewById(R.id.notification_btn));
        ActivityController<NotificationActivity> centre = AppDriver.open(AppDriver.nextStarted(home));
        ((ViewPager) centre.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        ListView tagged = listOf(centre.get(), CommentNotificationFragment.class);
        AppDriver.waitFor("the tagged comment", () -> rows(tagged).getCount() == 1);
        return centre;
    }

    private static ListView listOf(NotificationActivity centre, Class<? extends Fragment> type) {
        // A one-element array lets the lambda keep the fragment it found for use after the wait.
        Fragment[] f = new Fragment[1];
        AppDriver.waitFor(type.getSimpleName(), () -> (f[0] = find(centre, type)) != null && f[0].getView() != null);
        return (ListView) f[0].getView().findViewById(R.id.list_view);
    }

    /** The list's own adapter, without the loading footer the endless list adds. */
    private static ListAdapter rows(ListView list) {
        // Needs the list to carry a header or footer, since only then does ListView wrap its
        // adapter in HeaderViewListAdapter.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String get(String path) {
        try {
            // Checked exceptions from call become AssertionError, so get can be used inside
            // waitFor lambdas.
            return call("GET", path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

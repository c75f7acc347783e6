/*
 * Drives the schedule tab of the home screen through real screens and checks what a user sees.
 * Each test starts the backend, then signs in as the owner or enters as a guest, and opens the
 * schedule page of the Daily pager. It taps calendar days by mapping a date of the current month
 * to its cell, then checks the day list, the screens opened from it and the check-in button.
 * Direct backend calls signed with a freshly fetched owner token act as the owner's other device,
 * changing server state before the app reacts.
 */
package com.norrolor.jixiuapp.ui.schedule;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.schedule.calendar2.CalendarAdapter;
import com.norrolor.jixiuapp.util.SharedPreferencesHelper;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 20 and 21: the schedule tab's calendar and day list, an event's detail, and the daily
 * check-in button on the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    @Test
    public void aDayOfTheCalendarListsItsEventAndTheEventOpens() throws Exception {
        // The backend must be running before sign-in, so every owner test starts here and gets a
        // fresh HomeActivity.
        HomeActivity home = logInAsOwner();
        ListView list = openScheduleTab(home);

        pickTheFifth(home, list);

        // Child 1 is position 1 only while the list sits at its top, which holds right after
        // pickTheFifth; position 0 is the list's header.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ScheduleDetailActivity detail = AppDriver.<ScheduleDetailActivity>open(AppDriver.nextStarted(home)).get();
        assertEquals("Meet the star", ((TextView) detail.findViewById(R.id.event_desc)).getText().toString());
        // The description is asserted at once, but the location is polled until it appears.
        AppDriver.waitFor("the event's location", () -> "Beijing".equals(
                ((TextView) detail.findViewById(R.id.tv_location)).getText().toString()));
    }

    @Test
    public void aDayWithNoEventShowsNoEvent() throws Exception {
        HomeActivity home = logInAsOwner();
        ListView list = openScheduleTab(home);
        pickTheFifth(home, list);
        // An empty day still fills position 1, with a ScheduleDetails whose title is null, so the
        // wait checks the title rather than the row count.
        clickDay(home, 10);
        // The user scrolls down to the day's row, under the calendar.
        list.setSelection(1);
        View[] row = new View[1];
        // The one-slot array lets the lambda hand the found row out. The child index is the
        // position minus the first visible position: if position 1 is at the top after
        // setSelection, it is child 0.
        AppDriver.waitFor("the 10th's empty row", () -> list.getItemAtPosition(1) instanceof ScheduleDetails
                && ((ScheduleDetails) list.getItemAtPosition(1)).getTitle() == null
                && (row[0] = list.getChildAt(1 - list.getFirstVisiblePosition())) != null
                && row[0].findViewById(R.id.no_schedule).isShown());
        assertFalse(row[0].findViewById(R.id.title).isShown());
    }

    @Test
    public void theEventsParticipantsListOpensAParticipantsFollowStatistics() throws Exception {
        HomeActivity home = logInAsOwner();
        ListView list = openScheduleTab(home);
        pickTheFifth(home, list);
        // The post id read from the day's first row is the one the backend like must target.
        int postId = ((ScheduleDetails) list.getItemAtPosition(1)).getPostId();
        // The owner liked the event on another device; the backend counts likers as participants.
        call("POST", "Post/Like?appKey=standin-app-key&postId=" + postId + "&accessToken=" + ownerToken(), "");

        // Nothing in the app starts the participants list of an event; it is opened as its start() does.
        ParticipantListActivity.start(home, postId);
        ParticipantListActivity participants = AppDriver.<ParticipantListActivity>open(AppDriver.nextStarted(home)).get();
        RecyclerView rows = (RecyclerView) participants.findViewById(R.id.recyclerView);
        // Both counts are awaited because the adapter can report the row before it is laid out,
        // and getChildAt(0) needs the laid-out view.
        AppDriver.waitFor("the participant who liked the event", () -> rows.getAdapter().getItemCount() == 1
                && rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        ParticipantBottomSheetActivity sheet = AppDriver.<ParticipantBottomSheetActivity>open(AppDriver.nextStarted(participants)).get();
        assertEquals("Star", ((TextView) sheet.findViewById(R.id.tv_username)).getText().toString());
        // The sheet shows the name at once, but the fan count is only read once the loading view
        // is gone.
        AppDriver.waitFor("the follow statistics", () -> sheet.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        assertEquals("0", ((TextView) sheet.findViewById(R.id.tv_fans_num)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_checkbox_bg).getVisibility());
    }

    @Test
    public void checkingInRecordsTheDayMarksItAndShowsTheCoins() throws Exception {
        HomeActivity home = logInAsOwner();
        openScheduleTab(home);
        View button = home.findViewById(R.id.check_in_btn);
        // The button starts visible because nothing records a check-in for today yet.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        AppDriver.waitFor("the check-in reward", () -> ShadowToast.getTextOfLatestToast() != null);
        // The owner starts with 1000 coins and a check-in earns 10.
        assertEquals("Checked in: 10 coins earned", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, button.getVisibility());
        AppDriver.waitFor("the cached coins to refresh", () -> UserCache.getInstance(home).TotalGoldCoin == 1010);
        GridView calendar = (GridView) home.findViewById(R.id.calendar);
        // LocalDate.toString gives yyyy-MM-dd, so day_string must hold dates in that form. getView
        // with a null convertView builds a fresh cell from the adapter's current state instead of
        // reading the on-screen child.
        int today = CalendarAdapter.day_string.indexOf(LocalDate.now().toString());
        AppDriver.waitFor("today marked as checked in", () -> calendar.getAdapter().getView(today, null, calendar)
                .findViewById(R.id.image_view_special).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSecondCheckInTheSameDayIsTakenAsAlreadyDone() throws Exception {
        HomeActivity home = logInAsOwner();
        openScheduleTab(home);
        View button = home.findViewById(R.id.check_in_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Checked in meanwhile on another device: the server answers "already checked in".
        checkInElsewhere();
        button.performClick();
        AppDriver.waitFor("the button to hide", () -> button.getVisibility() == View.GONE);
        // That answer shows no toast, yet today is still stored as checked in and the button
        // hides.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPreferencesHelper.isLastCheckInOnToday(home));
    }

    @Test
    public void aGuestSeesTheScheduleButIsAskedToLogInToCheckIn() throws Exception {
        AppDriver.startBackend();
        HomeActivity home = AppDriver.enterAsGuest();
        ListView list = openScheduleTab(home);
        // A guest is never taken through pickTheFifth, so the 18th is tapped directly and its
        // event must list without a token.
        clickDay(home, 18);
        AppDriver.waitFor("the 18th's events", () -> list.getCount() > 1 && list.getItemAtPosition(1) instanceof ScheduleDetails
                && "Radio show".equals(((ScheduleDetails) list.getItemAtPosition(1)).getTitle()));

        home.findViewById(R.id.check_in_btn).performClick();
        AppDriver.waitFor("the login dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The button stays visible, since the guest's tap only opens the login dialog.
        assertEquals(View.VISIBLE, home.findViewById(R.id.check_in_btn).getVisibility());
    }

    /** Selects the given day of the shown month on the schedule's calendar, as a tap does. */
    /** The user picks the 5th, the day of the seeded fan meeting, and its event is listed. */
    private static void pickTheFifth(HomeActivity home, ListView list) {
        clickDay(home, 5);
        AppDriver.waitFor("the 5th's events", () -> list.getCount() > 1
                && "Fan meeting".equals(((ScheduleDetails) list.getItemAtPosition(1)).getTitle()));
    }

    /**
     * Taps the cell of the given day in the current month, as a tap does. The day must exist in
     * the current month, or withDayOfMonth throws; 5, 10 and 18 always do.
     */
    private static void clickDay(HomeActivity home, int day) {
        GridView calendar = (GridView) home.findViewById(R.id.calendar);
        int cell = CalendarAdapter.day_string.indexOf(LocalDate.now().withDayOfMonth(day).toString());
        // The cell index is turned into a child index by subtracting the first visible position,
        // and the item click goes through the grid's listener as a tap would.
        calendar.performItemClick(calendar.getChildAt(cell - calendar.getFirstVisiblePosition()), cell, cell);
    }

    /** Checks the owner in straight against the backend, as another device of theirs would. */
    private static void checkInElsewhere() throws Exception {
        call("POST", "Checkin/Post?appKey=standin-app-key&accessToken=" + ownerToken(), "");
    }

    /** A token of the owner's own, from logging in straight against the backend. */
    private static String ownerToken() throws Exception {
        // Logs in again on every call, so each caller gets a current token without sharing state
        // with the app's own session.
        String login = call("POST", "appUser/Login?appKey=standin-app-key", "{\"Email\":\"8613800000000\",\"Password\":\"owner-pass\"}");
        return new JsonParser().parse(login).getAsJsonObject().get("AccessToken").getAsString();
    }

    private static String call(String method, String path, String body) {
        // Every path here is relative to core/v1/; for example, Checkin/Post becomes
        // core/v1/Checkin/Post.
        return AppDriver.api(method, "core/v1/" + path, body);
    }

    /** Shows the Daily tab's schedule sub-tab and waits until the selected day's list arrived. */
    private static ListView openScheduleTab(HomeActivity home) {
        ViewPager tabs = (ViewPager) home.findViewById(R.id.view_pager);
        // The schedule is page 3, so the pager must hold all seven pages before it is selected.
        AppDriver.waitFor("the Daily tab's sub-tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 7);
        tabs.setCurrentItem(3);
        ListView[] list = new ListView[1];
        AppDriver.waitFor("the schedule's day list", () -> {
            // The page's fragment and its view appear only after the pager has built them, so both
            // are looked up on every poll.
            Fragment page = (Fragment) tabs.getAdapter().instantiateItem(tabs, 3);
            list[0] = page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.list_view);
            // Unwrapping the header adapter counts only the day's rows, so a list with just its
            // header does not end the wait.
            return list[0] != null && ((HeaderViewListAdapter) list[0].getAdapter()).getWrappedAdapter().getCount() > 0;
        });
        return list[0];
    }

    /** Launches the app and logs in with the owner's phone and password through the login screen. */
    private static HomeActivity logInAsOwner() throws Exception {
        AppDriver.startBackend();
        return AppDriver.signIn("13800000000", "owner-pass");
    }
}

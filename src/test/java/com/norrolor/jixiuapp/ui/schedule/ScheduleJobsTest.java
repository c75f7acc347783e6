package com.norrolor.jixiuapp.ui.schedule;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;
import com.norrolor.jixiuapp.ui.schedule.calendar2.CalendarAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/**
 * Jobs 20 and 21: the schedule tab's calendar and day list, an event's detail, and the daily
 * check-in button on the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    @Test
    public void aDayOfTheCalendarListsItsEventAndTheEventOpens() throws Exception {
        HomeActivity home = logInAsOwner();
        ListView list = openScheduleTab(home);

        String day5 = LocalDate.now().withDayOfMonth(5).toString();
        GridView calendar = (GridView) home.findViewById(R.id.calendar);
        int cell = CalendarAdapter.day_string.indexOf(day5);
        calendar.performItemClick(calendar.getChildAt(cell - calendar.getFirstVisiblePosition()), cell, cell);
        AppDriver.waitFor("the 5th's events", () -> list.getCount() > 1
                && "Fan meeting".equals(((ScheduleDetails) list.getItemAtPosition(1)).getTitle()));

        list.performItemClick(list.getChildAt(1), 1, 1);
        ScheduleDetailActivity detail = AppDriver.<ScheduleDetailActivity>open(AppDriver.nextStarted(home)).get();
        assertEquals("Meet the star", ((TextView) detail.findViewById(R.id.event_desc)).getText().toString());
        AppDriver.waitFor("the event's location", () -> "Beijing".equals(
                ((TextView) detail.findViewById(R.id.tv_location)).getText().toString()));
    }

    /** Shows the Daily tab's schedule sub-tab and waits until the selected day's list arrived. */
    private static ListView openScheduleTab(HomeActivity home) {
        ViewPager tabs = (ViewPager) home.findViewById(R.id.view_pager);
        AppDriver.waitFor("the Daily tab's sub-tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 5);
        tabs.setCurrentItem(3);
        ListView[] list = new ListView[1];
        AppDriver.waitFor("the schedule's day list", () -> {
            Fragment page = (Fragment) tabs.getAdapter().instantiateItem(tabs, 3);
            list[0] = page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.list_view);
            return list[0] != null && list[0].getCount() > 1;
        });
        return list[0];
    }

    /** Launches the app and logs in with the owner's phone and password through the login screen. */
    private static HomeActivity logInAsOwner() throws Exception {
        AppDriver.startBackend();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        LoginActivity login = AppDriver.<LoginActivity>open(AppDriver.nextStarted(splash)).get();
        ((EditText) login.findViewById(R.id.login_id)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_password)).setText("owner-pass");
        login.findViewById(R.id.login).performClick();
        return AppDriver.<HomeActivity>open(AppDriver.nextStarted(login)).get();
    }
}

/*
 * Shows a calendar header above a list of schedule entries and a check-in button. Date and month
 * messages from the calendar arrive as event-bus callbacks and start presenter requests. For a
 * logged-in user a month change first loads check-ins, then the month's events, then the selected
 * date's events; without a token it skips the check-ins. One ScheduleView callback receives both
 * month and date results, and the isMonthView flag decides which kind the next result is. A
 * successful check-in hides the button, stores the date and reloads the month through the same
 * chain.
 */
package com.norrolor.jixiuapp.ui.schedule;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.norrolor.jixiuapp.basemodule.checkinmodule.Checkin;
import com.norrolor.jixiuapp.basemodule.checkinmodule.CheckinDate;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;
import com.norrolor.jixiuapp.basemodule.util.TimeZoneHelper;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.post.presenter2.PostActionsPresenter;
import com.norrolor.jixiuapp.post.view.PostActionView;
import com.norrolor.jixiuapp.schedule.presenter.SchedulePresenter;
import com.norrolor.jixiuapp.schedule.presenter.SchedulePresenterImpl;
import com.norrolor.jixiuapp.schedule.ScheduleView;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.profile.presenter.ProfilePresenter;
import com.norrolor.jixiuapp.profile.presenter.ProfilePresenterImpl;
import com.norrolor.jixiuapp.checkin.presenter2.CheckinPresenter;
import com.norrolor.jixiuapp.checkin.presenter2.CheckinPresenterImpl;
import com.norrolor.jixiuapp.checkin.view.CheckinView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.schedule.adapter.ScheduleDetailsAdapter;
import com.norrolor.jixiuapp.ui.schedule.calendar.CalendarFragment;
import com.norrolor.jixiuapp.ui.schedule.event.ScheduleDates;
import com.norrolor.jixiuapp.ui.schedule.event.NewSpecialDay;
import com.norrolor.jixiuapp.ui.schedule.event.ScheduleMarker;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.norrolor.jixiuapp.util.ObjectUtil;
import com.norrolor.jixiuapp.util.SharedPreferencesHelper;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.rtmp.helper.UiUtils;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class ScheduleFragment extends BaseFragment {

    /**
     * Passed unchanged to CalendarFragment.newInstance; this class never reassigns it, so every
     * calendar here is created with false.
     */
    private static boolean isCheckin = false;
    /**
     * Set by the date and month event handlers. year and month are later compared with equals in
     * the check-in callback, so a month event has to set them before check-in results arrive.
     */
    private String selectedDate, year, month;
    private SchedulePresenter schedulePresenter;
    private PostActionsPresenter postPresenter;
    private CheckinPresenter checkinPresenter;
    private ProfilePresenter userProfilePresenter;
    /**
     * Holds a copy of the latest month result; the list rows come from the adapter, not from this
     * field.
     */
    private ArrayList<ScheduleDetails> scheduleList;
    private SwipeRefreshLayout refreshLayout;
    private EndlessListView listView;
    private ScheduleDetailsAdapter scheduleAdapter;
    private ImageView checkInButton;
    private CalendarFragment calendarFragment;
    private View headerView;
    /**
     * Starts true so the first schedule result is treated as month data. After that month data
     * seeds the calendar, the flag flips to false so the following date result fills the list.
     */
    private boolean isMonthView = true;


    //============================
    //  Constructor
    //============================

    public static ScheduleFragment newInstance() {
        Bundle args = new Bundle();
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The null guards keep objects this instance already holds. The check-in and profile
     * presenters are rebuilt on every call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listView is still null here because it is only assigned in onCreateView, so the header
        // is inflated without a parent. Its layout params are set later by the TotalCount handler.
        if (ObjectUtil.isNull(headerView))
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.schedule_header, listView, false);
        if (ObjectUtil.isNull(scheduleAdapter))
            scheduleAdapter = new ScheduleDetailsAdapter(getActivity(), 0, new ArrayList<ScheduleDetails>());
        if (ObjectUtil.isNull(calendarFragment))
            calendarFragment = CalendarFragment.newInstance(isCheckin);
        if (ObjectUtil.isNull(schedulePresenter))
            schedulePresenter = new SchedulePresenterImpl(scheduleCallback);
        if (ObjectUtil.isNull(scheduleList))
            scheduleList = new ArrayList<>();
        if (ObjectUtil.isNull(postPresenter))
            postPresenter = new PostActionsPresenter(postActionListener);
        checkinPresenter = new CheckinPresenterImpl(checkinCallback);

        // Built with a null view, so its result is not received in this file; only the
        // getUserProfile call after a check-in uses it.
        userProfilePresenter = new ProfilePresenterImpl(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_schedule, container, false);
        listView = v.findViewById(R.id.list_view);
        refreshLayout = v.findViewById(R.id.pull_refresh);
        refreshLayout.setColorSchemeResources(R.color.theme_color);
        checkInButton = v.findViewById(R.id.check_in_btn);

        // Set check-In Visibility
        checkInButton.setVisibility((SharedPreferencesHelper.isLastCheckInOnToday(getContext())) ? View.GONE : View.VISIBLE);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Add header
        listView.addHeaderView(headerView, null, false);
        /*Anchoring calendar inflated from XML with fragment*/
        if (savedInstanceState == null) {
            // The calendar container id lives inside the header, so the child fragment can only be
            // placed once the list attaches the header to the window. The list may detach and
            // reattach the header, so the isAdded and fragment-list checks keep the calendar from
            // being added twice. After a state restore no listener is added at all.
            headerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!calendarFragment.isAdded() && getChildFragmentManager().getFragments() == null) {
                        getChildFragmentManager().beginTransaction()
                                .add(R.id.schedule_header_calendar, calendarFragment)
                                .commit();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
        // Set the adapter
        listView.setAdapter(scheduleAdapter);

        // Set if list view load more page or not
        listView.hasMorePages(false);
        listView.setProgressBarLoadMoreVisible(View.GONE);

        listView.setOnItemClickListener(itemClickListener);
        checkInButton.setOnClickListener(checkInClickListener);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is also registered in onResume and unregistered in onPause, so events are
        // received while it is resumed. The presenters follow onStart and onStop.
        EventBusHelper.register(this);
        schedulePresenter.onStart();
        checkinPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        schedulePresenter.onStop();
        checkinPresenter.onStop();
    }


    //============================
    //  Event Bus Listener
    //============================

    // Month selected on the calendar
    public void onEventMainThread(ScheduleDates.YearMonthDate date) {
        // Marks the coming result as month data, so it seeds the calendar and then triggers the
        // date request for selectedDate.
        isMonthView = true;
        UiUtils.startRefresh(refreshLayout);
        year = date.getYear();
        month = date.getMonth();
        // A logged-in user gets check-ins first; that callback requests the month events
        // afterwards. Note that the check-in presenter takes month before year, while the schedule
        // presenter takes year before month.
        if (TokenPreferences.isUserAccessTokenExist(getContext()))
            checkinPresenter.getCheckinListByMonth(date.getMonth(), date.getYear());
        else
            schedulePresenter.getMonthEventList(year, month, TimeZoneHelper.getTimeZoneOffsetInMinutes());
        selectedDate = date.getDate();
    }

    // Get date after click day
    public void onEventMainThread(ScheduleDates.DateOnly date) {
        // A plain day tap skips the month step, so the result goes straight into the list.
        isMonthView = false;
        UiUtils.startRefresh(refreshLayout);
        schedulePresenter.getDateEventList(date.getDate(), TimeZoneHelper.getTimeZoneOffsetInMinutes());
        selectedDate = date.getDate();
    }

    //  Get if month have 35 days or 42 days
    public void onEventMainThread(ScheduleDates.TotalCount totalCount) {
        // The calendar posts its cell count. More than 35 cells means six week rows, so a count of
        // 42 gives a 325dp header. Exactly 35 gives five rows and a 280dp header.
        if (totalCount.getTotal() > 35) {
            // 42 days
            headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(getActivity(), 325f)));
        } else {
            // 35 days
            headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(getActivity(), 280f)));
        }
    }

    // Add a newly created special date to the calendar
    public void onEventMainThread(NewSpecialDay specialDay) {
        // Adds the new special date to the calendar's markers without reloading anything.
        calendarFragment.addNewSpecialDate(specialDay.getNewSpecialDay());
    }

    public void onEventMainThread(ScheduleMarker scheduleMarker) {
        // Re-enables click handling on the calendar.
        setCalendarOnClick();
    }

    //============================
    //  Logic
    //============================

    // Intent to detail page
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 1. view at position contains title and time only, so return
            if (String.valueOf(scheduleAdapter.getItem(position - 1).getPostId()).equals("0"))
                return;

            // 2. Check "onViewCreated" for header implementation specs
            ScheduleDetails scheduleDetails = scheduleAdapter.getItem(position - 1);

            // 3. Intent to detail page and pass require data
            ScheduleDetailActivity.start(getContext(), scheduleDetails);
        }
    };

    private final View.OnClickListener checkInClickListener = new View.OnClickListener() {
        public void onClick(View view) {

            //Check the user is logged in
            if (TokenPreferences.isUserAccessTokenExist(getContext())) {
                // The loading dialog is dismissed by the check-in success or error callback.
                checkinPresenter.setCheckin("");
                showLoadingDialog();
            } else {
                RegistrationLoginDialog.newInstance().show(getFragmentManager(), "login dialog");
            }
        }
    };

    // Post action callbacks; only errors are reported
    private final PostActionView postActionListener = new PostActionView() {
        @Override
        public void onPostFavDone() {
        }

        @Override
        public void onPostLikeDone() {
        }

        @Override
        public void onPostShareDone(String post_id) {
        }

        @Override
        public void setError(MyException mye) {
            ToastUtil.Exception(getActivity(), mye);
        }

        @Override
        public void onPostDislikeDone() {

        }

        @Override
        public void onPostReadDone() {

        }

        @Override
        public void onPostRateDone(Post post) {

        }
    };
    // Model callback on schedule view
    private final ScheduleView scheduleCallback = new ScheduleView() {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void getMonthDateEventList(List<ScheduleDetails> result) {
            // In the month branch the result marks the calendar's special dates and highlights
            // selectedDate. It then requests the events for that date. The flag flips so the date
            // result lands in the else branch.
            if (isMonthView) {
                scheduleList = new ArrayList<>(result);
                // Set selected date and data
                calendarFragment.setSelectedView(selectedDate);
                calendarFragment.setSpecialDatesListForSchedule(result);

                // Get date after complete month
                schedulePresenter.getDateEventList(selectedDate, TimeZoneHelper.getTimeZoneOffsetInMinutes());
                isMonthView = false;
            } else {
                // The list is replaced rather than appended to. An empty result gets one blank
                // ScheduleDetails added to the caller's list, so the list shows a single row. That
                // row is a placeholder, not an event.
                if (scheduleAdapter.getCount() > 0)
                    scheduleAdapter.clear();
                if (result.size() == 0)
                    result.add(new ScheduleDetails());
                scheduleAdapter.addAll(result);
                // Ends the refresh spinner and the list's loading state, then lets the calendar
                // accept taps again.
                UiUtils.stopRefresh(refreshLayout);
                listView.onLoadMoreComplete();
                calendarFragment.setCalendarClickListener(true);
            }
        }

        @Override
        public void setError(MyException mye) {
            // The list is replaced with one entry whose title is the error message. Only the
            // spinner is stopped; isMonthView and the calendar's click state are left as they are.
            List<ScheduleDetails> emptyPlaceHolderList = new ArrayList<>();
            ScheduleDetails scheduleDetails = new ScheduleDetails();
            scheduleDetails.setTitle(mye.getErrorMessage());
            emptyPlaceHolderList.add(scheduleDetails);

            if (scheduleAdapter.getCount() > 0)
                scheduleAdapter.clear();
            scheduleAdapter.addAll(emptyPlaceHolderList);
            UiUtils.stopRefresh(refreshLayout);
        }

        @Override
        public void deleted() {

        }
    };

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh goes through the calendar rather than calling the presenters here.
            calendarFragment.refreshCalendar();
        }
    };


    private final CheckinView checkinCallback = new CheckinView() {
        @Override
        public void getConsecutiveList(List<CheckinDate> list) {
        }

        @Override
        public void getCheckinListByMonth(List<CheckinDate> checkinListByMonth) {
            // Check-in days are marked on the calendar first.
            calendarFragment.setSpecialDatesListForCheckin(checkinListByMonth);
            DateTime now = new DateTime();
            int intMonth = now.getMonthOfYear();
            // The current month is padded to two digits, as in "03" for March, so it can be
            // compared with the month string from the calendar.
            String dateMonth = ((intMonth < 10) ? "0" + intMonth : "" + intMonth);
            // The button state is only recomputed when the loaded month is the current one. Only
            // the day of month is compared, because the list belongs to that month. For example, a
            // check-in on day 14 hides the button when today is the 14th.
            if (year.equals(String.valueOf(now.getYear())) && month.equals(dateMonth)) {
                boolean checkedIn = false;
                int today = now.getDayOfMonth();
                for (int i = 0; i < checkinListByMonth.size(); i++) {
                    int checkinDay = checkinListByMonth.get(i).getCheckinDateInDateTime().getDayOfMonth();
                    if (checkinDay == today) {
                        checkedIn = true;
                        break;
                    }
                }
                checkInButton.setVisibility(checkedIn ? View.GONE : View.VISIBLE);
            }

            calendarFragment.setCalendarClickListener(true);

            //Get Schedule after get Check Ins.
            schedulePresenter.getMonthEventList(year, month, TimeZoneHelper.getTimeZoneOffsetInMinutes());
        }

        @Override
        public void setSuccessCheckinResult(Checkin checkinDate) {

            // Stores today as the last check-in, which onCreateView reads to hide the button on
            // later visits.
            SharedPreferencesHelper.setLastCheckInDate(getContext());
            dismissLoadingDialog();
            // The message is built from the total gold coins in the reward model.
            String msg = String.format(getString(R.string.checkin_success_coins_earned),
                    String.valueOf(checkinDate.getRewardEarnedModel().getTotalGoldCoin()));
            checkInButton.setVisibility(View.GONE);
            // Reloads the current month through the same chain as a month event, so the calendar
            // shows the new check-in.
            isMonthView = true;
            UiUtils.startRefresh(refreshLayout);
            if (TokenPreferences.isUserAccessTokenExist(getContext()))
                checkinPresenter.getCheckinListByMonth(month, year);
            else
                schedulePresenter.getMonthEventList(year, month, TimeZoneHelper.getTimeZoneOffsetInMinutes());
            ToastUtil.show(getContext(), msg);
            // Refreshes the user profile after the check-in.
            userProfilePresenter.getUserProfile();
        }

        @Override
        public void setError(MyException mye) {
            // Error code -8 is handled like a success: the date is stored, the button hidden and
            // the dialog dismissed. Other errors dismiss the dialog and show a toast.
            if (mye.getError().getErrorCode() == -8) {
                SharedPreferencesHelper.setLastCheckInDate(getContext());
                checkInButton.setVisibility(View.GONE);
                dismissLoadingDialog();
            } else {
                dismissLoadingDialog();
                ToastUtil.show(getContext(), mye.getErrorMessage());
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // selectedDate is null until the first date or month event, so the first resume makes no
        // request. The result goes to whichever branch isMonthView currently selects.
        if (selectedDate != null)
            schedulePresenter.getDateEventList(selectedDate, TimeZoneHelper.getTimeZoneOffsetInMinutes());
        EventBusHelper.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String fragmentName() {
        // Returns the class's simple name.
        return this.getClass().getSimpleName();
    }

    /**
     * Public so it can be called from outside as well as by the ScheduleMarker handler; it
     * re-enables calendar taps.
     */
    public void setCalendarOnClick() {
        calendarFragment.setCalendarClickListener(true);
    }
}

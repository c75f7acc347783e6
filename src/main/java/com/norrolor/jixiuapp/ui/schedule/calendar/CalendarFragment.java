/*
 * A month calendar grid with a weekday header, used either for schedules or for check-in, chosen
 * by the "is_checkin" argument. onCreate builds both adapters around displayedMonth. onViewCreated
 * shows today's title and posts today's date events. Month navigation moves displayedMonth to the
 * 1st of the new month and calls refreshNewCalendar, which rebuilds the adapter's days, turns off
 * click listeners and posts EventBus events (year/month/date, cell count and, in check-in mode,
 * check-in items). Clicks work only while the owner has called setCalendarClickListener(true).
 */
package com.norrolor.jixiuapp.ui.schedule.calendar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.checkinmodule.CheckinDate;
import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.schedule.calendar2.CalendarAdapter;
import com.norrolor.jixiuapp.ui.schedule.calendar2.WeekdayAdapter;
import com.norrolor.jixiuapp.ui.schedule.model.DayItems;
import com.norrolor.jixiuapp.ui.schedule.event.ScheduleDates;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Calendar Fragment
 */
public final class CalendarFragment extends BaseFragment {
    /**
     * Values follow java.util.Calendar's numbering, Sunday 1 through Saturday 7. Only SUNDAY is
     * used here, as the default for firstDayOfWeek.
     */
    public static int SUNDAY = 1;
    public static int MONDAY = 2;
    public static int TUESDAY = 3;
    public static int WEDNESDAY = 4;
    public static int THURSDAY = 5;
    public static int FRIDAY = 6;
    public static int SATURDAY = 7;
    /**
     * The false set here is only a default. onCreate overwrites it from the fragment arguments.
     */
    private boolean isCheckin = false;
    private CalendarAdapter calendarAdapter;
    private WeekdayAdapter weekdayAdapter;
    private GridView calendarGrid;
    private GridView weekdayGrid;
    private GregorianCalendar displayedMonth;
    private TextView monthTitle;
    private TextView prevMonthButton;
    private TextView nextMonthButton;
    private GregorianCalendar today;
    private String todayString;
    private String todayYear;
    private String todayMonth;
    private String todayDay;
    /**
     * A "yyyy-MM-dd" string taken from a clicked cell or from setSelectedView. It is null until
     * one of those runs.
     */
    private String selectedDate;
    /**
     * Null until one of the setSpecialDatesList methods is called.
     */
    private ArrayList<String> specialDates;

    private AdapterView.OnItemClickListener dayClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each day_string entry is a "yyyy-MM-dd" string for one grid cell, so the three parts
            // are year, month and day. Leading zeros are stripped before parsing, so "05" becomes
            // 5.
            String[] dateStr = CalendarAdapter.day_string.get(position).split("-");
            int clickDay = Integer.parseInt(dateStr[2].replaceFirst("^0*", ""));

            // Grid cells outside the displayed month are spotted by day number and position. A
            // cell near the start showing day 29 (position 2, say) belongs to the previous month.
            // A cell near the end showing day 3 (position 34, say) belongs to the next month.
            // Clicking either moves the calendar instead of selecting.
            if ((clickDay > 10) && (position < 8)) {
                previousMonth();
            } else if ((clickDay < 7) && (position > 28)) {
                nextMonth();
            } else if (selectedDate != CalendarAdapter.day_string.get(position)) {
                if (!isCheckin) {
                    selectedDate = CalendarAdapter.day_string.get(position);
                    EventBusHelper.post(new ScheduleDates.DateOnly(selectedDate));
                    updateMonthTitle(Integer.parseInt(dateStr[0]), Integer.parseInt(dateStr[1]), Integer.parseInt(dateStr[2]));
                    calendarAdapter.setSelected(view, position);
                } else if (specialDates.indexOf(CalendarAdapter.day_string.get(position)) != -1 || isAfterToday(CalendarAdapter.day_string.get(position))) {
                } else {
                    selectedDate = CalendarAdapter.day_string.get(position);
                    updateMonthTitle(Integer.parseInt(dateStr[0]), Integer.parseInt(dateStr[1]), Integer.parseInt(dateStr[2]));
                    calendarAdapter.setSelected(view, position);
                }
                return;
            } else {
                return;
            }
        }
    };

    // OnClickListener for the month navigation buttons
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Both navigation buttons share this listener, so the clicked view is compared by
            // identity.
            if (v == prevMonthButton) {
                previousMonth();
            } else if (v == nextMonthButton) {
                nextMonth();
            }
        }
    };


    /**
     * for check in calendar view set calendar new instance param(isCheckin) is true.
     */
    public CalendarFragment() {
        this.isCheckin = false;
    }

    /**
     * The flag is stored in the arguments Bundle so it survives fragment re-creation. onCreate
     * reads it back from there.
     */
    public static CalendarFragment newInstance(boolean isCheckin) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_checkin", isCheckin);
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.setArguments(bundle);
        return calendarFragment;
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // displayedMonth starts at the current date. today is a clone, so moving displayedMonth
        // never changes today.
        displayedMonth = (GregorianCalendar) GregorianCalendar.getInstance(Locale.getDefault());
        today = (GregorianCalendar) displayedMonth.clone();
        // Needs arguments to be set, as newInstance does. getArguments() is null for an instance
        // made only with the constructor.
        isCheckin = getArguments().getBoolean("is_checkin");
        calendarAdapter = new CalendarAdapter(getActivity(), displayedMonth, isCheckin);

        /**
         * Create week days for adapter
         */
        ArrayList<String> dayTitles = new ArrayList<>();
        Collections.addAll(dayTitles, getResources().getStringArray(R.array.day_title));
        weekdayAdapter = new WeekdayAdapter(getActivity(), 0, dayTitles);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View calendarLayout = inflater.inflate(R.layout.view_calendar, container, false);
        monthTitle = calendarLayout.findViewById(R.id.current_month);
        prevMonthButton = calendarLayout.findViewById(R.id.prev_month);
        nextMonthButton = calendarLayout.findViewById(R.id.next_month);
        calendarGrid = calendarLayout.findViewById(R.id.calendar);
        weekdayGrid = calendarLayout.findViewById(R.id.weekday_gridview);
        return calendarLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Today is split into zero-padded strings such as month "03". Later code compares them
        // numerically through Integer.parseInt.
        todayString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(today.getTime());
        todayYear = todayString.split("-")[0];
        todayMonth = todayString.split("-")[1];
        todayDay = todayString.split("-")[2];
        postDateEvents(todayYear, todayMonth, todayDay);
        updateMonthTitle(Integer.parseInt(todayYear), Integer.parseInt(todayMonth), Integer.parseInt(todayDay));
        calendarGrid.setVerticalSpacing(2);
        calendarGrid.setAdapter(calendarAdapter);
        // The touch listener blocks scrolling of the grid; see touchListener.
        calendarGrid.setOnTouchListener(touchListener);
        weekdayGrid.setAdapter(weekdayAdapter);
    }

    /**
     * Called to set click Listener for reload calendar dates
     */
    public void setCalendarClickListener(boolean setValue) {
        // Day clicks are attached only in schedule mode, while the month buttons are attached in
        // both modes. refreshNewCalendar passes false, so clicks stay off until a later call with
        // true.
        if (setValue) {
            if (!isCheckin) {
                calendarGrid.setOnItemClickListener(dayClickListener);
            }
            prevMonthButton.setOnClickListener(navClickListener);
            nextMonthButton.setOnClickListener(navClickListener);
        } else {
            calendarGrid.setOnItemClickListener(null);
            prevMonthButton.setOnClickListener(null);
            nextMonthButton.setOnClickListener(null);
        }
    }

    private void postDateEvents(String year, String month, String day) {
        // Pads one-digit parts so the posted date stays "yyyy-MM-dd"; month "3" and day "7" become
        // "03" and "07". It also posts the adapter's cell count as TotalCount.
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        EventBusHelper.post(new ScheduleDates.YearMonthDate(year, month, year + "-" + month + "-" + day));
        EventBusHelper.post(new ScheduleDates.TotalCount(calendarAdapter.getCount()));
    }

    /**
     * Both strings are parsed at day precision, and the method returns true only when balanceDate
     * is after today. As a side effect it posts a DayItem: a past date gets the past-date text
     * with flag false, and today gets the check-in text with flag true. A parse failure returns
     * false and posts nothing.
     */
    private boolean isAfterToday(String balanceDate) {
        boolean isAfter = true;
        Calendar currentCal = Calendar.getInstance();
        SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = formatDate(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH)+ 1 , currentCal.get(Calendar.DAY_OF_MONTH));
        try {
            Date todayDate = dateFormat.parse(formattedDate);
            Date balanceDateFormat = dateFormat.parse(balanceDate);
            if (balanceDateFormat.after(todayDate)) {
                isAfter = true;
            } else {
                isAfter = false;
            }
            if (balanceDateFormat.before(todayDate)) {
                EventBusHelper.post(new DayItems.DayItem(getResources().getString(R.string.checkin_past_date), false, balanceDate));
                isAfter = false;
            }

            if (balanceDateFormat.equals(todayDate)) {
                EventBusHelper.post(new DayItems.DayItem(getResources().getString(R.string.checkin), true, balanceDate));
                isAfter = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return isAfter;
    }

    /**
     * Zero-pads month and day, so formatDate(year, 3, 7) ends in "-03-07". month is 1-based here.
     */
    private static String formatDate(int year, int month, int day) {
        String monthStr = String.valueOf(month);
        String dayStr = String.valueOf(day);
        if (monthStr.length() < 2) {
            monthStr = "0" + monthStr;
        }
        if (dayStr.length() < 2) {
            dayStr = "0" + dayStr;
        }
        return year + "-" + monthStr + "-" + dayStr;
    }

    protected void nextMonth() {
        // Calendar.MONTH is zero-based, so when the calendar is on its last month it wraps to the
        // first month of the next year. The day is set to 1 so that moving from a 31st cannot
        // spill into the month after.
        if (displayedMonth.get(Calendar.MONTH) == displayedMonth.getActualMaximum(Calendar.MONTH)) {
            displayedMonth.set((displayedMonth.get(Calendar.YEAR) + 1), displayedMonth.getActualMinimum(Calendar.MONTH), 1);
        } else {
            displayedMonth.set(displayedMonth.get(Calendar.YEAR), displayedMonth.get(Calendar.MONTH) + 1, 1);
        }
        if (!isCheckin) {
            // In schedule mode the adapter's first selection is cleared, and it is told whether
            // the 1st of the new month lies after today. isAfterToday may post a DayItem while
            // doing this.
            calendarAdapter.setFirstSelectedDate("", isAfterToday(formatDate(displayedMonth.get(Calendar.YEAR), displayedMonth.get(Calendar.MONTH) + 1, 1)));
        }
        calendarAdapter.setSpecialDatesEmpty();
        // Adding 1 turns the zero-based Calendar month into the 1 to 12 value that
        // refreshNewCalendar and formatDate expect.
        refreshNewCalendar(displayedMonth.get(Calendar.YEAR), displayedMonth.get(Calendar.MONTH) + 1, 1);
    }

    protected void previousMonth() {
        if (displayedMonth.get(Calendar.MONTH) == displayedMonth.getActualMinimum(Calendar.MONTH)) {
            // Wraps from the first month back to the last month of the previous year. The day is
            // again fixed to the 1st.
            displayedMonth.set((displayedMonth.get(Calendar.YEAR) - 1), displayedMonth.getActualMaximum(Calendar.MONTH), 1);
        } else {
            displayedMonth.set(displayedMonth.get(Calendar.YEAR), displayedMonth.get(Calendar.MONTH) - 1, 1);
        }
        if (!isCheckin) {
            calendarAdapter.setFirstSelectedDate("", isAfterToday(formatDate(displayedMonth.get(Calendar.YEAR), displayedMonth.get(Calendar.MONTH) + 1, 1)));
        }
        calendarAdapter.setSpecialDatesEmpty();
        refreshNewCalendar(displayedMonth.get(Calendar.YEAR), displayedMonth.get(Calendar.MONTH) + 1, 1);
    }

    /**
     * Called to refresh calendar dates while change the month of calendar
     *
     * @param year:  current selected year
     * @param month: current selected month
     * @param day:   current selected day
     */
    public void refreshNewCalendar(int year, int month, int day) {
        // Clicks are turned off and the adapter's selection and today flags are reset before
        // refreshDays rebuilds the cells. Only after that is the grid notified. Passing 0, 0, 0
        // means "use displayedMonth on the 1st".
        setCalendarClickListener(false);
        calendarAdapter.setSelectedDateNew();
        calendarAdapter.setPreviousSelectedDateNew();
        calendarAdapter.setIsTodayDateSelected(false);
        calendarAdapter.refreshDays();
        calendarAdapter.notifyDataSetChanged();
        if (year == 0 && month == 0 && day == 0) {
            year = displayedMonth.get(Calendar.YEAR);
            month = displayedMonth.get(Calendar.MONTH) + 1;
            day = 1;
        }
        // When the target is today's month, the title and events use today's day instead of the
        // day passed in.
        if (year == Integer.parseInt(todayYear) && month == Integer.parseInt(todayMonth)) {
            updateMonthTitle(year, month, Integer.parseInt(todayDay));
            postDateEvents(todayYear, todayMonth, todayDay);
            if (isCheckin) {
                // Check-in is offered for today, in the zero-padded "yyyy-MM-dd" form.
                EventBusHelper.post(new DayItems.DayItem(getResources().getString(R.string.checkin), true, todayString));
            }
        } else {
            updateMonthTitle(year, month, day);
            postDateEvents(String.valueOf(year), String.valueOf(month), String.valueOf(day));
            // For a past date, isAfterToday itself posts the past-date item.
            if ((isCheckin) && (isAfterToday(formatDate(year, month, day)))) {
                // A future date in check-in mode posts a check-in item with flag false. The date
                // string here is not zero-padded, so month 3 and day 1 end in "-3-1".
                EventBusHelper.post(new DayItems.DayItem(getResources().getString(R.string.checkin), false, year + "-" + month + "-" + day));
            }
        }
    }

    /**
     * Called to refresh calendar ui only
     */
    public void refreshCalendar() {
        // Re-posts the current selection so subscribers reload. This posts null if nothing has
        // been selected yet.
        EventBusHelper.post(new ScheduleDates.DateOnly(selectedDate));
    }

    /**
     * Called to refresh Check in calendar ui only
     */
    public void refreshCheckInCalendar() {
        // Expects selectedDate to be a set "yyyy-MM-dd" string whose first two parts are year and
        // month.
        EventBusHelper.post(new ScheduleDates.YearMonthDate(selectedDate.split("-")[0], selectedDate.split("-")[1], selectedDate));
    }

    protected void updateMonthTitle(int year, int month, int day) {
        // Time.month is zero-based, hence month - 1. Equal start and end times make
        // formatDateRange show a single date with its year.
        Time time = new Time();
        time.year = year;
        time.month = month - 1;
        time.monthDay = day;
        long milli = time.toMillis(true);
        // The builder behind mFormatter is emptied first so earlier titles do not pile up in the
        // output.
        mFormatBuilder.setLength(0);
        String format = DateUtils.formatDateRange(getActivity(), mFormatter, milli, milli, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR).toString();
        monthTitle.setText(format.toUpperCase(Locale.getDefault()));
    }

    /**
     * Called to set special dates from schedule list to adapter so that can show special color
     * for special date in calendar view
     *
     * @param scheduleDetails : schedule list
     */
    public void setSpecialDatesListForSchedule(List<ScheduleDetails> scheduleDetails) {
        // Keeps only the date part before "T" of each schedule's start and skips duplicates, so
        // two schedules on the same day add one entry.
        specialDates = new ArrayList<String>();
        for (ScheduleDetails scheduleDetail : scheduleDetails) {
            if (specialDates.indexOf(scheduleDetail.getDateFrom().split("T")[0]) == -1) {
                specialDates.add(scheduleDetail.getDateFrom().toString().split("T")[0]);
            }
        }
        calendarAdapter.setEventDatesFromString(specialDates);
    }

    /**
     * Called to set special dates from Check in list to adapter so that can show special color
     * for special date in calendar view
     *
     * @param specialDates
     */
    public void setSpecialDatesListForCheckin(List<CheckinDate> specialDates) {
        // Unlike the schedule version, duplicate check-in dates are kept.
        this.specialDates = new ArrayList<String>();
        for (CheckinDate specialDateCheck : specialDates) {
            this.specialDates.add(specialDateCheck.getCheckinDate().split("T")[0]);
        }
        calendarAdapter.setCheckInDatesFromString(this.specialDates);
    }

    /**
     * Called to set new inserted special date to adapter so that can add new special date to special dates list
     *
     * @param eventDate : new special date
     */
    public void addNewSpecialDate(String eventDate) {
        // Only the adapter gets the new date. The specialDates field is left unchanged.
        calendarAdapter.addEventDatesFromString(eventDate);
    }

    /**
     * Called to set selected view in calendar view
     *
     * @param dateTime : current selected date
     */
    public void setSelectedView(String dateTime) {
        selectedDate = dateTime;
        // In check-in mode the adapter learns whether the date lies after today, and isAfterToday
        // may post a DayItem. Schedule mode always passes false.
        if (isCheckin) {
            calendarAdapter.setFirstSelectedDate(selectedDate, isAfterToday(dateTime));
        } else {
            calendarAdapter.setFirstSelectedDate(selectedDate, false);
        }
    }

    /**
     * Called to mark check in flag on selected day in calendar view
     */
    public void markCheckInOnTheDay() {
        calendarAdapter.markCheckInDate();
    }

    protected int firstDayOfWeek = SUNDAY;
    private boolean refreshing = false;
    /**
     * Output buffer for mFormatter. updateMonthTitle clears it before each title.
     */
    private final StringBuilder mFormatBuilder = new StringBuilder(50);
    private Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    /**
     * Consumes move events so the grid does not scroll, while other events pass on so taps still
     * reach item clicks.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            } else {
                return false;
            }
        }
    };
}

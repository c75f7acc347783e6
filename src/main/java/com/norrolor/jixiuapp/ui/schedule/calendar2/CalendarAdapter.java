/*
 * Builds the day cells of a month calendar as a BaseAdapter and tracks which cell is highlighted.
 * refreshDays fills the static day_string list with "yyyy-MM-dd" strings. The list starts with
 * trailing days of the previous month so that the 1st lands in its weekday column, and it runs in
 * whole weeks. getView styles each cell from the event list (red text), the check-in list (marker
 * image) and the initial selectedDate. Taps go through setSelected, which restores the cell held
 * in previousSelection and highlights the new one. Both holders keep references to live views, so
 * selection is replaced with an empty holder each time the days are rebuilt.
 */
package com.norrolor.jixiuapp.ui.schedule.calendar2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.schedule.selection.SelectedDate;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public final class CalendarAdapter extends BaseAdapter {

    private String selectedDate;

    private GregorianCalendar today;

    private String todayString;

    private SelectedDate selection;

    private SelectedDate previousSelection;

    private boolean todaySelected;

    private SelectedDate checkInSelection;

    private boolean firstSelectedFlag;

    private Context context;

    private ArrayList<String> items;

    private Calendar currentMonth;

    public GregorianCalendar pmonth;

    public GregorianCalendar pmonthmaxset;

    /**
     * Static, so every adapter instance shares this list; each constructor call swaps in a new
     * list and each refreshDays refills it for all instances.
     */
    public static List<String> day_string;

    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * DAY_OF_WEEK of the 1st of the shown month, Sunday = 1 through Saturday = 7; the 1st
     * therefore sits at position firstWeekday - 1.
     */
    private int firstWeekday;

    private int weekCount;

    private int prevMonthDays;

    private int prevMonthStart;

    /**
     * Whole weeks of the month times seven, e.g. 5 weeks give 35 cells.
     */
    private int totalCells;

    private String dayStr;

    private ArrayList<String> eventDates = new ArrayList<String>();

    private ArrayList<String> checkInDates = new ArrayList<String>();

    private DateFormat dateFormat;

    private boolean skipEventColor = false;

    private int getColor(int colorResId) {
        return this.context.getResources().getColor(colorResId);
    }

    public CalendarAdapter(Context context, GregorianCalendar calendar,
            boolean skipEvent) {
        this.firstSelectedFlag = false;
        // day_string and items must exist before refreshDays runs, because it clears both.
        day_string = new ArrayList();

        this.currentMonth = calendar;
        // The clone is taken before the next line moves the caller's calendar to day 1, so today
        // keeps the real day of month; the caller's object itself is changed.
        this.today = ((GregorianCalendar) calendar.clone());
        this.currentMonth.set(Calendar.DAY_OF_MONTH, 1);
        this.context = context;
        this.skipEventColor = skipEvent;
        this.items = new ArrayList();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.todayString = this.dateFormat.format(this.today.getTime());
        this.previousSelection = new SelectedDate();
        this.selection = new SelectedDate();
        refreshDays();
    }

    /**
     * Pads one-character entries with a leading zero, e.g. "5" becomes "05"; the caller's list is
     * edited in place and then kept.
     */
    public final void setItems(ArrayList<String> items) {
        for (int i = 0; i != items.size(); i++) {
            if (items.get(i).length() == 1) {
                items.set(i, "0" + items.get(i));
            }
        }
        this.items = items;
    }

    @Override
    public final int getCount() {
        return day_string.size();
    }

    @Override
    public final Object getItem(int position) {
        return day_string.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every cell reports id 0.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_calender_item, null);
        }
        TextView dateText = convertView.findViewById(R.id.date);

        ImageView imageView = convertView.findViewById(R.id.image_view_special);

        // Cells are "yyyy-MM-dd", so dateParts[2] is the day; leading zeros are stripped below, so
        // "05" becomes "5".
        String[] dateParts = day_string.get(position).split("-");

        dateText.setBackgroundResource(0);
        String day = dateParts[2].replaceFirst("^0*", "");

        // Days belonging to the previous or next month are drawn invisibly
        if ((Integer.parseInt(day) > 1) && (position < this.firstWeekday)) {
            // Cells before position firstWeekday with a day above 1 come from the previous month,
            // e.g. firstWeekday 4 after a 30-day month puts 28, 29, 30 at positions 0-2, while day
            // 1 at position 3 falls through.
            dateText.setTextColor(getColor(android.R.color.white));
            dateText.setClickable(false);
            dateText.setFocusable(false);
            imageView.setVisibility(View.GONE);
        }
        else if ((Integer.parseInt(day) < 7) && (position > 28)) {
            // Cells past position 28 with a day below 7 come from the next month, e.g. a 30-day
            // month starting on Monday puts the next month's 1 to 4 at positions 31 to 34.
            dateText.setTextColor(getColor(android.R.color.white));
            dateText.setClickable(false);
            dateText.setFocusable(false);
            imageView.setVisibility(View.GONE);
        }
        else {
            // indexOf compares whole "yyyy-MM-dd" strings, so event entries must use that exact
            // format to turn red.
            if ((this.eventDates.size() != 0)
                    && (this.eventDates.indexOf(day_string.get(position)) != -1)) {
                dateText.setTextColor(getColor(R.color.color_fb5349));
            }
            else {
                dateText.setTextColor(getColor(R.color.cx_txt_color_black));
            }

            // Check-in dates show the red marker; otherwise the image is hidden, which also clears
            // a marker left on a recycled view.
            if ((this.checkInDates != null)
                    && (this.checkInDates.indexOf(day_string.get(position)) != -1)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource((R.drawable.red_selected));
            }
            else {
                imageView.setVisibility(View.GONE);
            }

            // Re-applies the selected look, with white text, to the view stored in selection.
            if (this.selection.getTextView() != null) {
                this.selection.setTextViewBackgroundResource((R.drawable.round_background_selected_date));
                this.selection.getTextView().setTextColor(Color.WHITE);
            }

            // The date from setFirstSelectedDate is highlighted only while selection holds no
            // date, i.e. before any tap or after setSelectedDateNew or refreshDays; the cell goes
            // into previousSelection so the next setSelected can undo it.
            if (day_string.get(position).equals(this.selectedDate) &&
                    TextUtils.isEmpty(this.selection.getDate())) {
                dateText.setBackgroundResource((R.drawable.round_background_selected_date));
                dateText.setTextColor(Color.WHITE);
                setDatePadding(dateText, day);
                // The marker turns white so it shows on the selected background.
                if (imageView.getVisibility() == View.VISIBLE) {
                    imageView.setImageResource(R.drawable.white_selected);
                }
                this.previousSelection.setTextView(dateText);
                this.previousSelection.setDate(day_string.get(position));
                this.previousSelection.setDay(day);
                this.previousSelection.setImageView(imageView);

                // When the initial date is today, its holder also becomes checkInSelection, which
                // is assigned only here and is what markCheckInDate reads.
                if (this.selectedDate.equals(this.todayString)) {
                    this.todaySelected = true;
                    if (imageView.getVisibility() == View.VISIBLE) {
                        imageView.setImageResource(R.drawable.white_selected);
                    }
                    this.checkInSelection = this.previousSelection;
                }
            }
            else {
                // Clears a highlight left on a recycled view.
                dateText.setBackgroundResource(0);
            }
        }
        convertView.setBackgroundColor(Color.WHITE);
        dateText.setText(day);
        return convertView;
    }

    /**
     * Restores previousSelection first: today background if todaySelected, else none; red text for
     * event dates, else black; red marker if it is shown. It then styles the tapped view with
     * white text, the selected background and a white marker, and records it in selection.
     */
    public final View setSelected(View view, int position) {

        ImageView imageView = view.findViewById(R.id.image_view_special);

        if (this.previousSelection.getTextView() != null) {
            if (!this.todaySelected) {
                this.previousSelection.setTextViewBackgroundResource(0);
                // With skipEventColor set, an event date is given no colour here, so its text
                // keeps whatever colour it already had.
                if ((this.eventDates.size() != 0)
                        && (this.eventDates.contains(this.previousSelection.getDate()))) {
                    if (!this.skipEventColor) {
                        this.previousSelection.setTextColor(getColor(R.color.color_fb5349));
                    }
                }
                else {
                    this.previousSelection.setTextColor(Color.BLACK);
                }

            }
            else {
                this.previousSelection.setTextViewBackgroundResource((R.drawable.round_background_today_date));

                if ((this.eventDates.size() != 0)
                        && (this.eventDates.indexOf(this.previousSelection.getDate()) != -1)) {
                    this.previousSelection.setTextColor(getColor(R.color.color_fb5349));
                }
                else {
                    this.previousSelection.setTextColor(Color.BLACK);
                }
                setDatePadding(this.previousSelection.getTextView(), this.previousSelection.getDay());
                // Reset so the today background is restored only once; it is set again below if
                // the new tap is today.
                this.todaySelected = false;
            }

            if (this.previousSelection.getCheckInVisibility() == View.VISIBLE) {
                this.previousSelection.setImageViewResource(R.drawable.red_selected);
            }
        }

        TextView textView = view.findViewById(R.id.date);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource((R.drawable.round_background_selected_date));
        setDatePadding(textView, textView.getText().toString());

        if (imageView.getVisibility() == View.VISIBLE) {
            imageView.setImageResource(R.drawable.white_selected);
        }

        this.selection.setTextView((TextView) view.findViewById(R.id.date));
        this.selection.setDay(((TextView) view.findViewById(R.id.date)).getText().toString());
        this.selection.setDate(day_string.get(position));

        this.selection.setImageView(imageView);

        if (day_string.size() > position) {
            if (day_string.get(position).equals(this.todayString)) {
                this.todaySelected = true;
            }
            // selection and previousSelection now point at the same object, so the next tap
            // restores this cell; refreshDays and setSelectedDateNew later give selection a fresh
            // holder while previousSelection keeps this one.
            this.previousSelection = this.selection;
        }

        return view;
    }

    /**
     * Rebuilds day_string for currentMonth and empties selection, whose stored view belongs to the
     * old cells.
     */
    public final void refreshDays() {

        this.items.clear();
        day_string.clear();

        Locale.setDefault(Locale.getDefault());
        this.pmonth = ((GregorianCalendar) this.currentMonth.clone());
        this.firstWeekday = this.currentMonth.get(Calendar.DAY_OF_WEEK);
        this.weekCount = this.currentMonth.getActualMaximum(Calendar.WEEK_OF_MONTH);
        this.totalCells = (this.weekCount * 7);

        // January (minimum MONTH) steps back to December of the previous year, day 1; otherwise
        // MONTH is decremented, and day 1 is kept because pmonth clones currentMonth after it was
        // moved to the 1st.
        if (this.currentMonth.get(Calendar.MONTH) == this.currentMonth.getActualMinimum(Calendar.MONTH)) {
            this.pmonth.set(-1 + this.currentMonth.get(Calendar.YEAR), this.currentMonth.getActualMaximum(Calendar.MONTH),
                    1);
        }
        else {
            this.pmonth.set(Calendar.MONTH, -1 + this.currentMonth.get(Calendar.MONTH));
        }
        this.prevMonthDays = this.pmonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        // One less than the first shown day, e.g. a 31-day previous month and firstWeekday 3 give
        // 29, so the cells start on the 30th and the 1st lands at position 2; with firstWeekday 1
        // the start is prevMonthDays + 1, which the lenient calendar rolls to the current 1st.
        this.prevMonthStart = (this.prevMonthDays - (-1 + this.firstWeekday));
        this.pmonthmaxset = ((GregorianCalendar) this.pmonth.clone());
        this.pmonthmaxset.set(Calendar.DAY_OF_MONTH, this.prevMonthStart + 1);

        int i = 0;
        // Each cell formats the date and then advances one day, so the calendar handles month and
        // year boundaries.
        for(; i < this.totalCells; i++) {
            this.dayStr = this.dateFormat.format(this.pmonthmaxset.getTime());
            this.pmonthmaxset.add(Calendar.DAY_OF_MONTH, 1);
            day_string.add(this.dayStr);
        }

        this.selection = new SelectedDate();
    }

    /**
     * Uses 4dp top and bottom with 6dp sides; a one-character day such as "7" gets 10dp sides
     * instead.
     */
    private void setDatePadding(TextView textView, String dateDay) {
        int topAndBottomPadding = (int) Util
                .convertDpToPixel(4, this.context);
        int leftAndRightPadding = (int) Util.convertDpToPixel(6,
                this.context);
        if (dateDay.length() == 1) {
            topAndBottomPadding = (int) Util.convertDpToPixel(4,
                    this.context);
            leftAndRightPadding = (int) Util.convertDpToPixel(10,
                    this.context);
        }

        textView.setPadding(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding,
                topAndBottomPadding);
    }

    public final void setEventDatesFromString(ArrayList<String> dates) {
        setEventDatesFromString(dates, null);
    }

    public final void setCheckInDatesFromString(ArrayList<String> dates) {
        setCheckInDateFromString(dates, null);
    }

    /**
     * Ignores empty and already present dates; only an actual addition triggers a redraw.
     */
    public final void addEventDatesFromString(String date) {
        if (!TextUtils.isEmpty(date) && this.eventDates.indexOf(date) == -1) {
            this.eventDates.add(date);
            super.notifyDataSetChanged();
        }
    }

    /**
     * A null list keeps the current event dates, but the days are still rebuilt (which also
     * empties selection) and redrawn.
     */
    public final void setEventDatesFromString(ArrayList<String> dates, String paramString) {
        if (dates != null) {
            this.eventDates.clear();
            this.eventDates.addAll(dates);
        }
        refreshDays();
        super.notifyDataSetChanged();
    }

    /**
     * Only replaces the check-in list and requests no redraw, so cells change on their next
     * getView.
     */
    public final void setCheckInDateFromString(ArrayList<String> dates, String paramString) {
        if (dates != null) {
            this.checkInDates.clear();
            this.checkInDates.addAll(dates);
        }
    }

    /**
     * Clears the highlight of selection and empties it, which lets getView apply selectedDate
     * again.
     */
    public final void setSelectedDateNew() {
        if (this.selection.getTextView() != null) {
            this.selection.setTextViewBackgroundResource(0);
        }

        this.selection = new SelectedDate();
    }

    /**
     * Empties previousSelection, so the next setSelected has nothing to restore.
     */
    public final void setPreviousSelectedDateNew() {

        if (this.previousSelection.getTextView() != null) {
            this.previousSelection.setTextViewBackgroundResource(0);
        }

        this.previousSelection = new SelectedDate();
    }

    /**
     * selectedDate is matched against day_string in getView; the flag is only stored.
     */
    public final void setFirstSelectedDate(String selectedDate, boolean isTodaySelected) {
        this.firstSelectedFlag = isTodaySelected;
        this.selectedDate = selectedDate;
    }

    public final void setIsTodayDateSelected(boolean b) {
        this.todaySelected = b;
    }

    public final void setSpecialDatesEmpty() {
        this.eventDates.clear();
    }

    /**
     * Requires checkInSelection, which getView sets only when the initial selectedDate is today;
     * the marker is white while today is highlighted and red otherwise.
     */
    public final void markCheckInDate() {
        this.checkInSelection.setImageViewResource(this.todaySelected ? R.drawable.white_selected
                : R.drawable.red_selected);
    }
}

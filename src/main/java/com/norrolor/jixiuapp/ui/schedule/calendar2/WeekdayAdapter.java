/*
 * Shows a header row of weekday labels, one grey centred text per list entry, with every item
 * reported disabled so the row takes no taps or selection.
 */
package com.norrolor.jixiuapp.ui.schedule.calendar2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

public final class WeekdayAdapter extends ArrayAdapter<String> {

    public WeekdayAdapter(Context context, int resource, List<String> weekdays) {
        super(context, resource, weekdays);
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        return false;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused; this layout
        // replaces the resource passed to the constructor.
        TextView weekdayText = (TextView) LayoutInflater
                .from(getContext()).inflate(R.layout.weekday_textview, null);

        weekdayText.setText(getItem(position));
        weekdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.cx_txt_color_grey));
        weekdayText.setGravity(Gravity.CENTER);

        return weekdayText;
    }
}

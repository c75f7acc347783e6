/*
 * Feeds ScheduleDetails items to a ListView-style AdapterView, drawing each one with a
 * ScheduleListItemView. getView reuses a recycled row when one is offered and refreshes it with
 * the item and its position.
 */
package com.norrolor.jixiuapp.ui.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.schedulemodel.ScheduleDetails;
import com.norrolor.jixiuapp.ui.schedule.view.ScheduleListItemView;

import java.util.List;

public final class ScheduleDetailsAdapter extends ArrayAdapter<ScheduleDetails> {

    public ScheduleDetailsAdapter(Context context, int resource, List<ScheduleDetails> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleListItemView itemView;
        // A recycled view can be cast safely because this adapter only creates
        // ScheduleListItemView. getView ignores the constructor's resource id.
        if (convertView == null) {
            itemView = new ScheduleListItemView(getContext());
        } else {
            itemView = (ScheduleListItemView) convertView;
        }
        itemView.update(getItem(position), position);
        return itemView;
    }
}

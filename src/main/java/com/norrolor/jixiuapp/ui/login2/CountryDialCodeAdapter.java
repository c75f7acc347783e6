/*
 * Feeds a list of CountryDialCode items to a spinner and shows each item's name in the same row
 * layout, both in the closed spinner and in its drop-down list. Rows are created once and then
 * reused through a ViewHolder kept in the row's tag. Text is forced to white only in the closed
 * spinner view. Two lookup methods find the index of a fixed code for use as the initial
 * selection, and both fall back to 0.
 */
package com.norrolor.jixiuapp.ui.login2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.model.CountryDialCode;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

public final class CountryDialCodeAdapter extends ArrayAdapter<CountryDialCode> {
    public CountryDialCodeAdapter(final Context context, final List<CountryDialCode> countryDialCodeList) {
        // Resource id 0 is passed because both view methods inflate their own layout, so the
        // adapter's default row creation is never used.
        super(context, 0, countryDialCodeList);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_phone_country_item, parent, false);
            holder.countryName = convertView.findViewById(R.id.country);

            // White is set only when a row is first inflated; a reused row keeps its existing
            // holder and text color.
            holder.countryName.setTextColor(Color.WHITE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CountryDialCode country = getItem(position);
        holder.countryName.setText(country.getName());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_phone_country_item, parent, false);
            holder.countryName = convertView.findViewById(R.id.country);

            // Unlike getView, the drop-down rows keep the text color defined in the layout.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CountryDialCode country = getItem(position);
        holder.countryName.setText(country.getName());
        return convertView;
    }

    /**
     * Scans in list order and returns the first index whose code is "CN"; for [US, CN, CN] that is
     * 1. Returns 0 if the list is empty or has no match, which looks the same as a match at index
     * 0.
     */
    public int getChinaAsDefaultSelection() {
        for (int i=0; i<this.getCount(); i++) {
            if (this.getItem(i).getCode().equals("CN"))
                return i;
        }

        return 0;
    }


    /**
     * Same scan as the China lookup, but for the code "EMAIL", with the same fallback to 0.
     */
    public int getEmailAsDefaultSelection() {
        for (int i=0; i<this.getCount(); i++) {
            if (this.getItem(i).getCode().equals("EMAIL"))
                return i;
        }

        return 0;
    }

    final class ViewHolder {
        TextView countryName;
    }
}

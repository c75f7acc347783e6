/*
 * Holds one highlighted calendar cell: its date string, its day text, and the text and marker
 * views drawn for it, so CalendarAdapter can restyle that cell later.
 */
package com.norrolor.jixiuapp.ui.schedule.selection;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

public final class SelectedDate {
	
	private String date;
	
	private String day;
	
	private TextView textView;
	
	private ImageView imageView;
	
	public SelectedDate() {
		
	}
	
	/**
	 * Null or empty reads as "", which CalendarAdapter's isEmpty check treats as no selection.
	 */
	public final String getDate () {
		return TextUtils.isEmpty(this.date)?"":this.date;
	}
	
	public final void setDate (String date) {
		this.date = date;
	}
	
	public final String getDay () {
		return TextUtils.isEmpty(this.day)?"":this.day;
	}

	public final void setDay(String day) {
		this.day = day;
	}

	public TextView getTextView() {
		return this.textView;
	}

	public void setTextView(TextView view) {
		this.textView = view;
	}

	/**
	 * This and the view methods below use the stored view directly; CalendarAdapter sets the text
	 * and image views together and checks getTextView() before calling them.
	 */
	public String getTextViewText() {
		return this.textView.getText().toString();
	}

	public void setTextColor(int color) {
		this.textView.setTextColor(color);
	}

	public void setImageView(ImageView view) {
		this.imageView = view;
	}
	
	public int getCheckInVisibility() {
		return this.imageView.getVisibility();
	}

	public void setImageViewResource(int resId) {
		this.imageView.setImageResource(resId);
	}

	public void setTextViewBackgroundResource(int resId) {
		this.textView.setBackgroundResource(resId);
	}
}

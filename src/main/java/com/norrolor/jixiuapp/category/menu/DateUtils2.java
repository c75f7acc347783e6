/*
 * Formats dates as ISO-8601 strings in UTC with milliseconds.
 */
package com.norrolor.jixiuapp.category.menu;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class DateUtils2 {

	public static String getTodayDate() {
		DateTime todayDate = new DateTime().withZone(DateTimeZone.UTC);

		DateTimeFormatter formatToUse = ISODateTimeFormat.dateTime();
		return formatToUse.print(todayDate);
	}
	
	/**
	 * month is zero-based as in Calendar, so 0 is January; the time of day stays the current local
	 * time, and the shift to UTC can move the printed date by a day.
	 */
	public static String convertCalendarToISO8601(int year, int month, int date){
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, date);
		DateTime dateTime = new DateTime(calendar.getTime()).withZone(DateTimeZone.UTC);
		
		return ISODateTimeFormat.dateTime().print(dateTime);
	}
}

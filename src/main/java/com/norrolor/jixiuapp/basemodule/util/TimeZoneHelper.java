/*
 * Gives the default time zone's current offset from UTC in minutes, daylight saving included; e.g.
 * 19,800,000 ms becomes 330.
 */
package com.norrolor.jixiuapp.basemodule.util;

import java.util.Date;
import java.util.TimeZone;

public final class TimeZoneHelper {

	public static int getTimeZoneOffsetInMinutes(){
		return TimeZone.getDefault().getOffset(new Date().getTime())/1000/60;
	}
}

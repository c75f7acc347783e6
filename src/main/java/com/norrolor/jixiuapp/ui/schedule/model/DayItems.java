/*
 * Holds fixed values for one day button: its label, whether it is today, and its date string.
 */
package com.norrolor.jixiuapp.ui.schedule.model;

public final class DayItems {
	
	public static final class DayItem{
		private String btnText;
		
		private boolean today;
		
		private String date;
		
		public DayItem (String btnText, boolean isToday, String date) {
			this.btnText = btnText;
			this.today = isToday;
			this.date = date;
		}

		public String getBtnText() {
			return btnText;
		}

		public boolean isToday() {
			return today;
		}

		public String getDate() {
			return date;
		}
				
	}
}

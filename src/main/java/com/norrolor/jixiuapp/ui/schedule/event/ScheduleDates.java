/*
 * Groups three small value holders: a single date string, an integer total, and a year, month and
 * date triple of strings. Each one sets its fields only in its constructor and exposes getters.
 * The fields are package-private, so code in this package can still change them directly.
 */
package com.norrolor.jixiuapp.ui.schedule.event;

public final class ScheduleDates {

    public static final class DateOnly {
        String date;

        public DateOnly(String dateFrom) {
            date = dateFrom;
        }

        public String getDate() {
            return date;
        }
    }

    public static final class TotalCount {
        int total;

        public TotalCount(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }
    }

    public static final class YearMonthDate {
        String year;
        String month;
        String date;

        /**
         * The parameter order is year, month, date, and the assignments below run in reverse
         * order, which does not change the result.
         */
        public YearMonthDate(String year, String month, String date) {
            this.date = date;
            this.month = month;
            this.year = year;
        }

        public String getDate() {
            return date;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }
    }
}

/*
 * Carries one string set in the constructor; there is no setter, so callers can only read it after
 * creation.
 */
package com.norrolor.jixiuapp.ui.schedule.event;

public final class NewSpecialDay {
    private String newSpecialDay;

    public NewSpecialDay(String newSpecialDay) {
        this.newSpecialDay = newSpecialDay;
    }

    public String getNewSpecialDay() {
        return newSpecialDay;
    }
}

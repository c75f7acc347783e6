/*
 * An empty final class with no fields or methods, so its instances differ only by type.
 */
package com.norrolor.jixiuapp.ui.schedule.event;

public final class ScheduleMarker {
}

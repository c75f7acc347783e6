package com.norrolor.rtmp.event;

/**
 * Posted when the live or chat room screen's back button is pressed; its fragment decides what
 * happens.
 */
public class BackPressedEvent {
}

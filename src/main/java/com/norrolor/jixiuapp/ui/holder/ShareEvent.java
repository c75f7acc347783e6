package com.norrolor.jixiuapp.ui.holder;

/**
 * Posted when the toolbar's share button is tapped.
 */
public class ShareEvent {
}

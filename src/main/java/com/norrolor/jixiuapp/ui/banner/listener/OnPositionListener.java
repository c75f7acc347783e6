package com.norrolor.jixiuapp.ui.banner.listener;

/**
 * The listener interface for receiving pager position events.
 */
public interface OnPositionListener {
    /**
     * On position.
     *
     * @param position The position.
     */
    void onPosition(final int position);
}

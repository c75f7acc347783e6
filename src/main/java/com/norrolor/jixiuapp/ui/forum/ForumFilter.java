/*
 * Holds one boolean flag, set in the constructor and read through isFilter.
 */
package com.norrolor.jixiuapp.ui.forum;

public class ForumFilter {
    private boolean filter;

    public ForumFilter(boolean filter) {
        this.filter = filter;
    }
    public boolean isFilter() {
        return filter;
    }
}

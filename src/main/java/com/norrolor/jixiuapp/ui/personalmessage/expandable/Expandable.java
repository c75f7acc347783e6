/*
 * Declares one callback, setExpandable, which takes a boolean flag for implementers to act on.
 */
package com.norrolor.jixiuapp.ui.personalmessage.expandable;

public interface Expandable {
    void setExpandable(boolean value);
}

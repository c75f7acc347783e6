/*
 * Holds unread data for one category: its navigation name, last date, post type and integer
 * result.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class Unread {

    public String CategoryId;
    public String NavigationName;
    public String lastDate;
    public int Result;

    public int PostType;

}

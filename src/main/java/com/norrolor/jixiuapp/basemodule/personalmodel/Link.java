/*
 * Saved link record with id, name, source URL, favicon and creation date.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class Link {
    public String LinkId;
    public String Name;
    public String SourceUrl;
    public String Favicon;
    public String CreateDate;
}

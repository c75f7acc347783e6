/*
 * Plain attachment record: id, URLs, integer file type, duration text and hour, minute and second
 * fields.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class Attachment {
    public String AttachmentId;
    public String CreateDate;
    public int Hour;
    public int Minute;
    public int Second;
    public String Url;
    public String ThumbnailUrl;
    public int FileType;
    public String Duration;
}

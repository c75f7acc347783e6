/*
 * Location post record: description, Coordinate, integer type, like, dislike and comment counts,
 * and dates as strings.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class LastCoordinate {
    public String Description;
    public Coordinate Coordinate;
    public int Type ;
    public boolean IsLiked;
    public boolean IsDisliked;
    public int LikesCount;
    public int DislikesCount;
    public int CommentsCount;
    public String CreateDate;
    public String LastUpdateDate;
}

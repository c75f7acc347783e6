/*
 * Public-field record of a user's profile and contact strings plus nested coordinate and analytic
 * objects.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class User {

    public String Name;
    public String Phone;
    public String JobTitle;
    public String Organization;
    public String Email;
    /**
     * Unlike the other strings, which start null, this one starts empty.
     */
    public String Resume = "";
    public String Website;
    public String ProfilePhotoUrl;
    public String CoverImageUrl;
    public String Description;
    public String QrCodeUrl;
    public String LastUpdateDate;
    public String ShortLink;

    public LastCoordinate LastCoordinate;
    public AnalyticData AnalyticData;


}

/*
 * Plain field holder for App's AndroidInfo member, filled when Gson parses an App.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class AndroidInfo {
    public int GooglePlayCategory;
    public String LastUpdateDate;
    public String Version;
    public String PreviewUrl;
    public String QrCodeUrl;
}

/*
 * Wrapper holding one AndroidInfo, typed with this package's deprecated subclass.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class AppInfo {
    public AndroidInfo AndroidInfo;
}

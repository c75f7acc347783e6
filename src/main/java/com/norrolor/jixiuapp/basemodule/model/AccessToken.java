/*
 * Holds two shared string constants and has no instance state.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class AccessToken {
    public static final String APPACCESSTOKEN = "appAccessToken";
    public static final String ACCESSTOKEN = "accessToken";
}

// Stands in for the Umeng share SDK's static context holder that the app names as
// com.umeng.socialize.utils.c_2 (not served by any registry). The SDK stand-ins UMShareAPI.get and
// new ShareAction set it to the context they are given.
package com.umeng.socialize.utils;

import android.content.Context;

public class c_2 {
    public static Context context;
}

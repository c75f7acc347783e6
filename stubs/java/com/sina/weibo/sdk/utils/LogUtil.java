// Stands in for com.sina.weibo.sdk.utils.LogUtil of the Sina Weibo SDK (not served by any
// registry). A plain stand-in: the call is accepted.
package com.sina.weibo.sdk.utils;

public class LogUtil {
    public static void enableLog() {
    }
}

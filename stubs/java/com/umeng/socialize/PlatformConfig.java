// Stands in for com.umeng.socialize.PlatformConfig of the Umeng share SDK (not served by any
// registry). A plain stand-in: the platform keys are accepted.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setSinaWeibo(String key, String secret) {
    }

    public static void setTencentWB(String key, String secret) {
    }

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}

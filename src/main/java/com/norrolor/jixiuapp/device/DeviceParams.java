/*
 * Holds the request field names for device registration and builds the registration endpoint URL
 * from the app core's settings.
 */
package com.norrolor.jixiuapp.device;

import com.norrolor.jixiuapp.baidu.BaiduModule;

public final class DeviceParams {

    public static final String mId = "Mid";
    public static final String date = "Date";
    public static final String guiVersion = "GuiVersion";
    public static final String model = "Model";
    public static final String deviceToken = "DeviceToken";

    public static String urlDeviceRegister() {
        // The URL is the server URL joined directly to the core package name, then
        // /version/Device?appKey= and the key. No separator is added between the server URL and
        // the package name.
        return BaiduModule.getAppCore().getServerUrl() + BaiduModule.getAppCore().getPackNameCore() + "/"
                + BaiduModule.getAppCore().getVersionName() + "/" + "Device" + "?"
                + "appKey" + "=" + BaiduModule.getAppCore().getAppKey();
    }
}

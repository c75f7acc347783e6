/*
 * Supplies device and app descriptors: the installed version name, a random numeric id and an
 * uppercase device name.
 */
package com.norrolor.jixiuapp.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Random;

public final class DeviceInfo2 {

    public static String getGuiVersion(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the empty string set above is returned.
            e.printStackTrace();
        }
        return version;
    }

    public static String getMid() {
        // Draws a fresh value from 0 to 999999 on every call; nothing is stored, so repeated calls
        // differ.
        return String.valueOf(new Random().nextInt(1000000));
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(manufacturer) && !TextUtils.isEmpty(model)) {
            // Avoids repeating the maker when the model already starts with it; the check is
            // case-sensitive and runs before the uppercasing.
            if (model.startsWith(manufacturer)) {
                return model.toUpperCase();
            } else {
                return manufacturer.toUpperCase() + " " + model.toUpperCase();
            }
        }
        // Fixed fallback used when either build field is empty.
        return "AC10011D";
    }
}

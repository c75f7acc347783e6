/*
 * Static helpers that report the installed app's version name, a random identifier string, and an
 * upper-cased device name built from the manufacturer and model.
 */
package com.norrolor.jixiuapp.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Random;

public final class DeviceInfo2 {
	public static String getGuiVersion(Context context) {
		// Used only when the package manager cannot find this app's own package.
		String guiVersion = "1.22.9";
		try {
			guiVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return guiVersion;
	}

	public static String getMid() {
		// Each call returns a new random value from 0 to 999999, so repeated calls usually differ.
		return String.valueOf(new Random().nextInt(1000000));
	}

	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// A missing manufacturer or model yields the fixed fallback name instead.
		if (TextUtils.isEmpty(manufacturer) || TextUtils.isEmpty(model)) {
			return "AC10011D";
		}
		// Avoids repeating the manufacturer when the model already starts with it: "ACME" and
		// "ACME X1" give "ACME X1", while "ACME" and "X1" give "ACME X1". The prefix check is
		// case-sensitive.
		if (model.startsWith(manufacturer)) {
			return model.toUpperCase();
		}
		else {
			return manufacturer.toUpperCase() + " " + model.toUpperCase();
		}
	}
}

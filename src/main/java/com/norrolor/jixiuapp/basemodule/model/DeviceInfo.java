/*
 * Builds a device id for each installation, caches it, and packs it with the app version, device
 * type and a timestamp for NativeProtector. id reads the value from a file in app storage. If the
 * file is missing or empty, it first writes one from the first non-empty source among ANDROID_ID,
 * the telephony device id, the Wi-Fi MAC address and a random UUID. The value is then cached in a
 * static field for the life of the process. getDeviceTokenAndDate calls id, so the file is written
 * again only if it is deleted or emptied.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dexguard.protector.NativeProtector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {

    private static final String INSTALLATION = "INSTALLATION";
    private static final int DEVICE_TYPE = 3; //3 corresponds to android

    /**
     * Process-wide cache; once it is set, later calls skip the file entirely.
     */
    private static String sID = null;

    /**
     * Synchronized on the class so that two threads cannot both find sID null and write the file
     * at the same time. Any I/O failure is rethrown as an unchecked RuntimeException.
     */
    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                // An empty file is treated as missing, so a file left empty by an earlier run is
                // written again.
                if (!installation.exists() || installation.length() == 0)
                    writeInstallationFile(context, installation);
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    /**
     * Reads the whole file as the id, using the same default charset that getBytes used when
     * writing it. An empty file yields "", so id() writes the file again before reading it.
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(Context context, File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);

        String deviceId = "";
        // Fall back from ANDROID_ID to the telephony device id, then the Wi-Fi MAC, then a random UUID
        String androidId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        // Also falls through to the next source when ANDROID_ID equals the fixed value listed
        // here, treating it like a missing id.
        if(androidId == null || androidId.length()==0 || androidId.equals("9774d56d682e549c")) {
            try {
                TelephonyManager m_telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // This call can throw, for example a SecurityException without the phone-state
                // permission, or it can return null. A thrown exception becomes "", and both
                // outcomes move on to the Wi-Fi source.
                androidId = m_telephonyManager.getDeviceId();
            } catch (Exception e) {
                androidId = "";
                e.printStackTrace();
            }
        }

        if(androidId==null || androidId.length()==0) {
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Same fallback pattern: an exception, a null or an empty value moves on to the
                // UUID.
                androidId = wifiInfo.getMacAddress();
            } catch (Exception e) {
                androidId = "";
                e.printStackTrace();
            }
        }

		deviceId = androidId;
        // The random UUID is the last resort, and because it is written to the file it stays the
        // same on later launches.
        if(deviceId == null || deviceId.length()==0) deviceId = UUID.randomUUID().toString();
        // Written in the platform default charset, which matches the String constructor that reads
        // it back.
        out.write(deviceId.getBytes());

        out.close();
    }

    public static List<String> getDeviceTokenAndDate(Context context) {
        String des = id(context);
        // Used only when the package lookup throws NameNotFoundException.
        String version = "1.22.9";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        // Milliseconds since the epoch at the time of the call.
        String dt = String.valueOf(c.getTimeInMillis());

        // The entries are passed by position: id, version name, device type, timestamp, then the
        // k1, iv and k2 strings.
        List<String> stringList = new ArrayList<String>();
        stringList.add(des);
        stringList.add(version);
        stringList.add(String.valueOf(DEVICE_TYPE));
        stringList.add(dt);
        stringList.add("YOUR_K1_BYTES"); //k1
        stringList.add("YOUR_IV_BYTES"); //iv
        stringList.add("YOUR_K2_BYTES"); // k2

        NativeProtector n = new NativeProtector();
        // The method returns the list that protect gives back, which replaces the plain list built
        // above.
        stringList = n.protect(stringList.toArray(new String[stringList.size()]));

        return stringList;
    }
}

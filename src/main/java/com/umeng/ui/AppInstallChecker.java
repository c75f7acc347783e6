/*
 * Decides whether a package is installed, using up to three lookups. isAppInstalled asks
 * PackageManager for the package directly; a NameNotFoundException means not installed. Any other
 * exception falls back to scanning getInstalledApplications, and if that throws or returns null,
 * to parsing the output of the shell command pm list packages. The per-platform helpers pass fixed
 * package names to isAppInstalled.
 */
package com.umeng.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class AppInstallChecker {
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }catch (Exception se){
            try {
                installed = hasInstalledV1Checking(context,uri, PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
                installed = hasInstalledV2Checking(context,uri,PackageManager.GET_ACTIVITIES);
            }
        }
        return installed;
    }
    public static boolean hasQQInstalled(Context context) {
        String[] qqapps = {
                "com.tencent.mobileqq",
        };
        // The loop bound is fixed at index 0, so only the first entry of the array is checked.
        for (int i = 0; i <= 0; i++) {
            if (isAppInstalled(context, qqapps[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasWechatInstalled(Context context) {
       return isAppInstalled(context,"com.tencent.mm");
    }

    public static boolean hasKakaoInstalled(Context context) {
        return isAppInstalled(context,"com.kakao.talk");
    }
    public static boolean hasFacebookInstalled(Context context) {
        return isAppInstalled(context,"com.facebook.katana");
    }
    public static boolean hasWeiboInstalled(Context context) {
        return isAppInstalled(context,"com.sina.weibo");
    }
    public static boolean hasInstalledV1Checking(Context context, String uri, int flag) {
        List<ApplicationInfo> packages;
        PackageManager pManager = context.getPackageManager();
        packages = pManager.getInstalledApplications(flag);
        if (packages != null) {
            for (ApplicationInfo pn : packages) {
                if (uri.equals(pn.packageName))
                    return true;
            }
            return false;
        }else {
            // A null list is treated as unknown rather than empty and handed to the shell-based
            // check.
            return hasInstalledV2Checking(context,uri,flag);
        }

    }

    public static boolean hasInstalledV2Checking(Context context, String uri, int flag) {
        List<PackageInfo> packages = getInstalledPackages(context,flag);
        boolean isInstall = false;
        for(PackageInfo pi : packages){
            if(uri.equals(pi.packageName)){
                isInstall = true;
                break;
            }
        }

        return isInstall;
    }

    public static List<PackageInfo> getInstalledPackages(Context context, int flags) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = new ArrayList<PackageInfo>();
        BufferedReader inputReader = null;
        // Failures, including a failed exec, are only printed; the caller gets whatever list was
        // built, possibly empty.
        try {
            Process p = Runtime.getRuntime().exec("pm list packages");
            inputReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = null;
            while ((line = inputReader.readLine()) != null) {
                // Each output line reads like package:name, and everything after the first colon
                // is taken as the name; a line with no colon is used whole because indexOf returns
                // -1, giving start 0.
                int start = line.indexOf(':') + 1;
                // If any name fails to resolve, the exception ends the loop and the method returns
                // only the packages collected so far.
                PackageInfo pi = pm.getPackageInfo(line.substring(start), flags);
                installedPackages.add(pi);
            }
            p.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return installedPackages;
    }
}

// Stands in for the ad SDK's common helper: package checks and flag bits; opening another app, a deep link or a landing page answers as absent (false).
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;

public class CommonHelper {
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return packageInfo(context, packageName) != null;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isAvailable(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            return intent.resolveActivity(context.getPackageManager()) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean openApp(String packageName, AdData adData, boolean report) {
        return false;
    }

    public static boolean openApp(Context context, String packageName, AdData adData, String posId, String adType, String sourceType) {
        return false;
    }

    public static DeepLinkResult tryDeepLink(Context context, AdData adData, BackUrlInfo backUrlInfo, int sourceType) {
        DeepLinkResult result = new DeepLinkResult();
        result.opened = false;
        return result;
    }

    public static boolean openLandingPage(Context context, AdData adData, AdClickInfo clickInfo) {
        return false;
    }

    public static int getBit(int flags, int bit) {
        return (flags >> (bit - 1)) & 1;
    }

    public static int getFlagBit(int flags, int bit) {
        return getBit(flags, bit);
    }

    public static int checkFlag(int flags, int bit) {
        return getBit(flags, bit);
    }

    public static boolean isReportAllowed(int flags, int bit) {
        return getBit(flags, bit) == 1;
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}

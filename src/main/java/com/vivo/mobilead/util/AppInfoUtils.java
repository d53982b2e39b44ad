/*
 * Answers questions about apps on the device through PackageManager. isPackageInstalled reports 1
 * or 0 through a shared least-recently-used cache of up to ten lookups. getUserPackageNames builds
 * one string from the names of up to 300 installed non-system packages. The remaining methods keep
 * the last app-list check time, in memory and through ConfigManager, to decide whether an hour has
 * passed, and read the device-data switch.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.mobilead.manager.ConfigManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppInfoUtils {

    /**
     * Created lazily on first use and shared by all callers.
     */
    private static InstalledPackageCache installedCache;
    /**
     * Zero means not yet set in this process; getLastCheckTime then reads the persisted value.
     */
    private static long lastCheckTime = 0;

    /**
     * Returns 0 for a null context or an empty name without touching the cache.
     */
    public static int isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return 0;
        }
        if (installedCache == null) {
            installedCache = new InstalledPackageCache();
        }
        return installedCache.checkInstalled(context, packageName);
    }

    public static class InstalledPackageCache extends LinkedHashMap<String, Integer> {
        public InstalledPackageCache() {
            // Access order set to true makes iteration least-recently-used first, which
            // removeEldestEntry relies on.
            super(11, 1.0f, true);
        }

        /**
         * Both hits and misses are cached, so a package installed after a miss keeps reporting 0
         * until its entry is evicted.
         */
        public int checkInstalled(Context context, String packageName) {
            if (containsKey(packageName)) {
                return get(packageName);
            }

            PackageInfo packageInfo = null;
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, 0);
                } catch (Exception ignored) {
                }
            }
            
            int installed = packageInfo != null ? 1 : 0;
            put(packageName, installed);
            return installed;
        }

        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            // Evicts the least recently used entry once an insert pushes the size to 11.
            return this.size() > 10;
        }
    }

    private static long getLastCheckTime() {
        if (lastCheckTime == 0) {
            return ConfigManager.getInstance().getAppListCheckTime();
        } else {
            return lastCheckTime;
        }
    }

    /**
     * Updates the in-memory copy and the persisted copy together, so later reads in this process
     * skip ConfigManager.
     */
    public static void setLastCheckTime(long value) {
        lastCheckTime = value;
        ConfigManager.getInstance().setAppListCheckTime(value);
    }

    public static boolean isSwitchOn() {
        return DeviceDataAccess.getInstance().canUseAppList();
    }

    public static boolean isCacheExpired() {
        long currentTime = System.currentTimeMillis();
        // Expired once more than an hour has passed since the last check.
        return currentTime - getLastCheckTime() > 60 * 60 * 1000;
    }

    public static String getUserPackageNames(Context context) {
        if (context == null || context.getPackageManager() == null) return "";

        StringBuilder sb = new StringBuilder();
        int count = 0;

        try {
            PackageManager manager = context.getPackageManager();
            List<PackageInfo> installedPackages = manager.getInstalledPackages(5);

            if (installedPackages != null && installedPackages.size() > 0) {
                for (int i = 0; i < installedPackages.size(); i++) {
                    // Only report 300 package information.
                    if (count >= 300) {
                        break;
                    }

                    PackageInfo packageInfo = installedPackages.get(i);
                    // Skips null entries, system apps and entries without a name, and counts only
                    // the packages it keeps.
                    if (packageInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0 && !TextUtils.isEmpty(packageInfo.packageName)) {
                        count++;
                        if (sb.length() == 0) {
                            sb.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 251));
                        }
                        // Every kept name is followed by a decoded separator; a decoded prefix is
                        // written once, before the first name.
                        sb.append(packageInfo.packageName).append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 78));

                    }
                }
            }
        } catch (Exception e) {
        }

        // Replaces the last character of the builder with another decoded string. An empty result
        // returns "" unchanged.
        if (sb.length() > 1) {
            sb.replace(sb.length() - 1, sb.length(), XorDecoder.decode(new byte[]{107}, 22));
        }

        return sb.toString();
    }


}

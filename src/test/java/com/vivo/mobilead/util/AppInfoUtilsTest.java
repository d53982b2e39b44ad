/*
 * Checks three parts of AppInfoUtils under Robolectric. The installed-package lookup caches its
 * first answer for each name. The user-app list filters out packages flagged as system apps. The
 * app-list cache expires one hour after the last check, which the test drives by setting the last
 * check time directly. Packages are added through the shadow package manager, so each test builds
 * the PackageInfo it needs with pkg.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoUtilsTest {

    /**
     * Builds a PackageInfo whose applicationInfo carries the same name and the given flags.
     * FLAG_SYSTEM in flags is what marks a package as a system app for the user-list test.
     */
    private static PackageInfo pkg(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        return info;
    }

    @Test
    public void installedStateIsLookedUpOnceAndThenServedFromTheCache() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, AppInfoUtils.isPackageInstalled(context, "com.example.later"));
        shadowOf(context.getPackageManager()).installPackage(pkg("com.example.later", 0));
        // The package is now installed but the answer stays 0, because the earlier call already
        // cached 0 for this name.
        assertEquals(0, AppInfoUtils.isPackageInstalled(context, "com.example.later"));
        shadowOf(context.getPackageManager()).installPackage(pkg("com.example.now", 0));
        // A name that was never queried before is looked up fresh and found, giving 1.
        assertEquals(1, AppInfoUtils.isPackageInstalled(context, "com.example.now"));
        assertEquals(0, AppInfoUtils.isPackageInstalled(context, ""));
    }

    @Test
    public void userPackageListLeavesOutSystemApps() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(pkg("com.example.user", 0));
        shadowOf(context.getPackageManager()).installPackage(pkg("com.example.system", ApplicationInfo.FLAG_SYSTEM));
        String names = AppInfoUtils.getUserPackageNames(context);
        assertTrue(names.contains("com.example.use"));
        assertFalse(names.contains("com.example.system"));
    }

    @Test
    public void appListCacheExpiresAnHourAfterTheLastCheck() {
        AppInfoUtils.setLastCheckTime(System.currentTimeMillis());
        assertFalse(AppInfoUtils.isCacheExpired());
        // 61 minutes back is just past the hour: 61 * 60 * 1000 = 3 660 000 ms, against 3 600 000
        // ms in an hour.
        AppInfoUtils.setLastCheckTime(System.currentTimeMillis() - 61 * 60 * 1000L);
        assertTrue(AppInfoUtils.isCacheExpired());
    }
}

/*
 * Gathers and caches device and app facts for the ad code: screen sides, density, diagonal and
 * pixels per inch, app version and package name, battery level, full-screen and orientation state,
 * view positions, and a few system values read by reflection or shell commands. Most results live
 * in static fields. initScreenInfo fills the screen fields through initScreenMetrics and
 * getScreenDiagonalInchesValue, then refreshes package info, so getPpi returns 0 until it has run.
 * Several methods take their context from GalbeTecHelper rather than a parameter. Failures are
 * logged or ignored and replaced by defaults, such as a 1080x1920 screen at density 3.0 or a
 * 5-inch diagonal, instead of being thrown.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class DeviceInfo {
    /**
     * Empty means not yet known, which makes getPackageName look the name up lazily.
     */
    private static String packageName = "";
    /**
     * Written only by initScreenInfo, so it stays 0 until that call succeeds.
     */
    private static long ppi;
    /**
     * Stays -1 until refreshPackageInfo finds the package or setVersionCode is called.
     */
    private static int versionCode = -1;
    private static String versionName = "0";

    private static int screenShortSide;//屏幕短边px
    private static int screenLongSide;//屏幕长边px
    private static float density;//像素比
    private static double screenDiagonalInches;//屏幕对角线长度
    /**
     * Set to true only when short side, long side and density are all positive, and never set back
     * to false. After one good read, getDensity therefore stops re-reading the screen.
     */
    private static boolean screenMetricsReady = false; // 数据是否准备好

    /**
     * The version getters read the outer class's static fields. The install and update times are
     * volatile and stay 0 until refreshPackageInfo succeeds.
     */
    public static class PackageInfoHolder {
        private static volatile long firstInstallTime;
        private static volatile long lastUpdateTime;

        public static int getVersionCode() {
            return DeviceInfo.getVersionCode();
        }

        public static String getVersionName() {
            return DeviceInfo.getVersionName();
        }

        public static long getFirstInstallTime() {
            return firstInstallTime;
        }

        public static long getLastUpdateTime() {
            return lastUpdateTime;
        }

        /**
         * Looks up the calling app's own package with flags 0 and, on success, writes all four
         * values. A null manager, a null PackageInfo or any exception leaves the earlier values in
         * place.
         */
        public static void refreshPackageInfo(Context context) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return;
            }

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    setVersionCode(packageInfo.versionCode);
                    setVersionName(packageInfo.versionName);
                    firstInstallTime = packageInfo.firstInstallTime;
                    lastUpdateTime = packageInfo.lastUpdateTime;
                }
            } catch (Exception e) {
                VADLog.d(StringDecryptorKt.decrypt(new byte[]{}, 247), XorDecoder.decode(new byte[]{}, 157) + e);
            }
        }
    }

    /**
     * An empty value means not fetched. getSystemProperty keeps retrying reflection while the
     * cache stays empty, including when the property itself reads as empty.
     */
    private static volatile String systemPropertyCache = "";

    /**
     * Loads the class by name, finds a public no-argument method (getMethod also finds inherited
     * public ones) and invokes it on object. A missing class or method, or an exception from the
     * target, yields null, and callers treat null as unknown.
     */
    private static Object invokeReflective(Object object, String className, String methodName) {
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod(methodName);
            if (method != null) {
                method.setAccessible(true);
                return method.invoke(object);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    //获取电池电量
    public static String getBatteryLevel(Context context) {
        // BATTERY_PROPERTY_CAPACITY needs API 21. Below that, or on an exception, the fixed string
        // at the end is returned.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                BatteryManager batteryManager = (BatteryManager) context.getSystemService(XorDecoder.decode(new byte[]{}, 244));
                // A null BatteryManager gives String.valueOf(-1), that is "-1", rather than the
                // fallback string.
                return String.valueOf(batteryManager != null ? batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : -1);
            } catch (Exception e) {
                VOpenLog.w(XorDecoder.decode(new byte[]{}, 148), "" + e.getMessage());
            }
        }
        return StringDecryptorKt.decrypt(new byte[]{}, 6);
    }

    public static boolean isFullScreen(Activity activity) {
        // Picks one of three strategies by API level. On 30 and above it uses two-step reflection
        // on the window. On 28 and 29 it makes a reflective boolean call on the activity. Below 28
        // it makes a reflective int call that counts as full screen only when it equals 2. Any
        // Throwable gives false, and the result is logged.
        boolean result = false;

        try {
            if (Build.VERSION.SDK_INT >= 30) {
                Window window = activity.getWindow();
                try {
                    // 获取自定义的方法
                    Method mShouldShowConfirmDialog = null;
                    {
                        if (window.getClass() != null && window.getClass().getSuperclass() != null) {
                            Method[] methods = window.getClass().getSuperclass().getDeclaredMethods();
                            // When several declared methods share the name, as overloads would,
                            // the last one in the array wins, because the loop does not break.
                            for (Method m : methods) {
                                if (m == null) {
                                    continue;
                                }
                                if (XorDecoder.decode(new byte[]{}, 227).equals(m.getName())) {
                                    mShouldShowConfirmDialog = m;
                                }
                            }
                        }
                    }

                    if (mShouldShowConfirmDialog == null) {
                        VADLog.e(XorDecoder.decode(new byte[]{}, 148), XorDecoder.decode(new byte[]{}, 145));
                    } else {
                        // Called on the window with no arguments. A null result skips the second
                        // lookup, and result stays false.
                        Object realWindow = mShouldShowConfirmDialog.invoke(window);
                        if (realWindow != null) {
                            // 未找到时仍使用上面找到的方法
                            Method isFullScreenMethod = mShouldShowConfirmDialog;
                            Method[] methods = realWindow.getClass().getDeclaredMethods();
                            for (Method m : methods) {
                                if (m == null) {
                                    continue;
                                }
                                if (XorDecoder.decode(new byte[]{}, 174).equals(m.getName())) {
                                    isFullScreenMethod = m;
                                }
                            }
                            // A non-Boolean return throws ClassCastException, and a null return
                            // throws NullPointerException on unboxing. The inner catch handles
                            // both, so result stays false.
                            result = (boolean) isFullScreenMethod.invoke(realWindow);
                        }
                    }
                } catch (Exception e) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 120), XorDecoder.decode(new byte[]{}, 65), e);
                }
            } else if (Build.VERSION.SDK_INT >= 28) {
                Object object = invokeReflective(activity, XorDecoder.decode(new byte[]{}, 206), StringDecryptorKt.decrypt(new byte[]{}, 29));
                if (object != null) {
                    // The same unboxing rule applies here. A non-Boolean value reaches the outer
                    // Throwable catch and yields false.
                    result = ((boolean) object);
                }
            } else {
                Object object = invokeReflective(activity, StringDecryptorKt.decrypt(new byte[]{}, 45), StringDecryptorKt.decrypt(new byte[]{}, 134));
                if (object != null) {
                    // A non-Integer value throws ClassCastException, which the outer catch turns
                    // into false.
                    int type = (int) object;
                    if (type == 2) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            }
        } catch (Throwable ignore) {
            result = false;
        }
        VADLog.d(XorDecoder.decode(new byte[]{}, 199), XorDecoder.decode(new byte[]{}, 153) + result);
        return result;
    }

    /**
     * Returns the value it stored, so a caller can assign the field and use the value in one
     * expression.
     */
    public static int setVersionCode(int versionCode) {
        DeviceInfo.versionCode = versionCode;
        return versionCode;
    }

    public static String setVersionName(String versionName) {
        DeviceInfo.versionName = versionName;
        return versionName;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void initScreenInfo(Context context) {
        try {
            // Must run first, because the ppi formula below reads screenShortSide and
            // screenLongSide.
            initScreenMetrics();
            screenDiagonalInches = getScreenDiagonalInchesValue();
            // Pixels along the diagonal divided by the diagonal in inches. For example, 1080 and
            // 1920 give sqrt(1166400 + 3686400) ≈ 2202.9, and 2202.9 / 5.0 ≈ 440.6, which rounds
            // to 441.
            ppi = Math.round(Math.sqrt(Math.pow(screenShortSide, 2) + Math.pow(screenLongSide, 2)) / screenDiagonalInches);
            String manufacturer = Build.MANUFACTURER;
            // Runs only after the screen steps succeed. An exception above skips both the package
            // refresh and the package name.
            PackageInfoHolder.refreshPackageInfo(context);  //初始化获取的版本code Name
            packageName = context.getPackageName();//设置包名
        } catch (Exception e) {
            VADLog.e(XorDecoder.decode(new byte[]{}, 223), StringDecryptorKt.decrypt(new byte[]{}, 213), e);
            // Only the diagonal is reset here. ppi and the side fields keep whatever was written
            // before the failure.
            screenDiagonalInches = 5.0;
        }
    }

    public static long getPpi() {
        return ppi;
    }

    private static double getScreenDiagonalInchesValue() {
        // getRealSize needs API 17. It reports the full display, including system bars, unlike the
        // DisplayMetrics sizes used in initScreenMetrics.
        if (Build.VERSION.SDK_INT >= 17) {
            Context context = GalbeTecHelper.from().getContext();
            if (context != null) {
                try {
                    WindowManager manager = (WindowManager) context.getSystemService(XorDecoder.decode(new byte[]{}, 165));
                    Point realSize = new Point();
                    manager.getDefaultDisplay().getRealSize(realSize);
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    // An int divided by a float dpi gives inches per axis. For example, 1080 / 400
                    // = 2.7 and 1920 / 400 = 4.8, so the diagonal is sqrt(7.29 + 23.04) ≈ 5.51.
                    double x = Math.pow(realSize.x / dm.xdpi, 2);
                    double y = Math.pow(realSize.y / dm.ydpi, 2);

                    return Math.sqrt(x + y);
                } catch (Exception e) {
                    VOpenLog.w(XorDecoder.decode(new byte[]{}, 37), "" + e.getMessage());
                }
            }
            return 5.0;//默认返回5英寸
        } else {
            return 5.0;//默认返回5英寸
        }
    }

    public static float getDensity() {
        // Re-reads the screen on every call until a good read succeeds. Without a context, the 3.0
        // default is returned, the ready flag stays false, and the next call tries again.
        if (density <= 0 || !screenMetricsReady) {
            initScreenMetrics();
        }
        return density;
    }

    //获取屏幕宽度（单位：像素）
    public static int getOrientedScreenWidth(Context context) {
        // Each missing context, resources, metrics or configuration falls back to 1080 dp
        // converted by DensityUtils. Otherwise the result is heightPixels in landscape and
        // widthPixels in any other orientation.
        if (context == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        DisplayMetrics dm = resources.getDisplayMetrics();
        if (dm == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        Configuration config = resources.getConfiguration();
        if (config == null) {
            return DensityUtils.dip2px(context, 1080);
        } else {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return dm.heightPixels;
            } else {
                return dm.widthPixels;
            }
        }
    }

    /**
     * 获取屏幕宽度（单位：像素）
     * 与getOrientedScreenWidth区别：该方法只获取屏幕宽度，不考虑旋转方向
     */
    public static int getScreenWidthCompat(Context context) {
        // The configuration is checked only for null. The result is widthPixels as the metrics
        // report it.
        if (context == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        DisplayMetrics dm = resources.getDisplayMetrics();
        if (dm == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        Configuration config = resources.getConfiguration();
        if (config == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        return dm.widthPixels;
    }

    /**
     * 获取屏幕宽度（单位：像素），不考虑旋转方向
     */
    public static int getScreenWidthSafe(Context context) {
        // Follows the same checks and fallback as getScreenWidthCompat and returns widthPixels
        // unchanged.
        if (context == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        DisplayMetrics dm = resources.getDisplayMetrics();
        if (dm == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        Configuration config = resources.getConfiguration();
        if (config == null) {
            return DensityUtils.dip2px(context, 1080);
        }

        return dm.widthPixels;
    }

    public static int getViewY(View view) {
        // The location is in screen coordinates, so the y value includes anything drawn above the
        // window, such as the status bar.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    //获取view可见区域的右下角坐标
    public static int[] getVisibleBottomRight(View view) {
        // The rectangle is in global, root-view coordinates, clipped to what is on screen.
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return new int[]{rect.right, rect.bottom};
    }

    public static long getElapsedRealtime() {
        // Counts milliseconds since boot, including deep sleep, so it is not affected by
        // wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    //读取系统设置中的整数值，失败时返回-1
    public static int getSystemSettingInt(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        int value = -1;
        try {
            // Settings.System.getInt throws SettingNotFoundException when the key is absent or not
            // an integer. That exception is swallowed, which leaves the -1.
            value = Settings.System.getInt(contentResolver, XorDecoder.decode(new byte[]{}, 237));
        } catch (Exception ignore) {
        }
        return value;
    }

    public static boolean isTablet(Context context) {
        if (context == null || context.getResources() == null) {
            return false;
        }
        // Masks out the size bits. Both SCREENLAYOUT_SIZE_LARGE and SCREENLAYOUT_SIZE_XLARGE count
        // as tablet, while SMALL, NORMAL and UNDEFINED do not.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    //检测是否横屏
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }

        Configuration config = resources.getConfiguration();
        if (config == null) {
            return false;
        } else {
            // 2 is Configuration.ORIENTATION_LANDSCAPE. Portrait, square and undefined all give
            // false.
            return config.orientation == 2;
        }
    }

    public static int[] getViewLocation(View view) {
        // Returns [x, y] on screen. getViewY returns the second element of this same array.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static String getPackageName() {
        // Tries AppInfo first and then the context's own package name. Without a context the field
        // stays empty, so the next call tries again.
        if (TextUtils.isEmpty(packageName)) {
            Context context = GalbeTecHelper.from().getContext();
            if (context != null) {
                packageName = AppInfo.getInstance(context).getPackageName();
                if (TextUtils.isEmpty(packageName)) {
                    packageName = context.getPackageName();
                }
            }
        }
        return packageName;
    }


    public static String getVivoRomInfo() {
        // Joins the first line of the second command's output with that of the first command, only
        // when the SystemUtils device check passes. Otherwise the result is an empty string.
        if (SystemUtils.isVivoPhone()) {
                return readShellLineB()+readShellLineA();
        }
            return "";
    }

    @Nullable
    private static String readShellLineA() {
        // Runs one command and returns only the first line of its standard output. The reader is
        // closed in finally even after an early return, and any failure gives an empty string.
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec(XorDecoder.decode(new byte[]{}, 82));
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

            return reader.readLine();

        } catch (Exception ignore) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) {
                }
            }
        }
        return "";
    }

    @Nullable
    private static String readShellLineB() {
            // Follows the same pattern as readShellLineA with a different command: the first line
            // of output, or an empty string on failure.
            BufferedReader reader = null;
            try {
                Process process = Runtime.getRuntime().exec(StringDecryptorKt.decrypt(new byte[]{}, 61));
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

                return reader.readLine();

            } catch (Exception ignore) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignore) {

                    }
                }
            }
            return "";
    }


    public static String getSystemProperty() {
        if (!TextUtils.isEmpty(systemPropertyCache)) {
            return systemPropertyCache;
        }

        try {
            // Reflectively finds a static method taking two Strings, a key and a default. The
            // Class object passed as the receiver is ignored for a static invoke. A successful
            // result is cached, even when it is empty.
            Class<?> systemPropertiesClass = Class.forName(XorDecoder.decode(new byte[]{}, 187));
            Method getMethod = systemPropertiesClass.getMethod(XorDecoder.decode(new byte[]{}, 145), String.class, String.class);
            systemPropertyCache = (String) getMethod.invoke(systemPropertiesClass, StringDecryptorKt.decrypt(new byte[]{}, 93), StringDecryptorKt.decrypt(new byte[]{}, 119));
            return systemPropertyCache;
        } catch (Throwable throwable) {
            VOpenLog.w(XorDecoder.decode(new byte[]{}, 149), XorDecoder.decode(new byte[]{}, 62) + throwable.getMessage());
        }

        return "";
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidthFromAd() {
        // Delegates to DensityUtils with the globally held context.
        return DensityUtils.getScreenWidth(GalbeTecHelper.from().getContext());
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeightFromAd() {
        // Delegates to DensityUtils with the globally held context.
        return DensityUtils.getScreenHeight(GalbeTecHelper.from().getContext());
    }

    /**
     * 获取屏幕短边和长边的px
     */
    private static void initScreenMetrics() {
        // Normalises the display size into short and long sides whatever the orientation, and
        // reads the density. For example, a landscape read of 2340x1080 stores short 1080 and long
        // 2340. With no context or on an exception, it stores the 1080x1920 at 3.0 defaults but
        // leaves the ready flag unset.
        try {
            if (GalbeTecHelper.from().getContext() == null) {
                screenShortSide = 1080;
                screenLongSide = 1920;
                density = 3.0f;
                return;
            }

            int shortSideTemp = GalbeTecHelper.from().getContext().getResources().getDisplayMetrics().widthPixels;
            int longSideTemp = GalbeTecHelper.from().getContext().getResources().getDisplayMetrics().heightPixels;
            if (longSideTemp < shortSideTemp) {
                int temp = longSideTemp;
                longSideTemp = shortSideTemp;
                shortSideTemp = temp;
            }
            screenShortSide = shortSideTemp;
            screenLongSide = longSideTemp;
            density = GalbeTecHelper.from().getContext().getResources().getDisplayMetrics().density;

            // A zero or negative value leaves the flag false, so getDensity will re-read the
            // metrics later.
            if (screenShortSide > 0 && screenLongSide > 0 && density > 0) {
                screenMetricsReady = true;
            }
        } catch (Exception e) {
            VADLog.e(XorDecoder.decode(new byte[]{}, 146), XorDecoder.decode(new byte[]{}, 85), e);
            screenShortSide = 1080;
            screenLongSide = 1920;
            density = 3.0f;
        }

        // Built after both the success path and the exception path, so the log shows whichever
        // values were stored.
        String tempScreenInfoString = XorDecoder.decode(new byte[]{}, 73) + screenShortSide + StringDecryptorKt.decrypt(new byte[]{}, 88) + screenLongSide
                + StringDecryptorKt.decrypt(new byte[]{}, 18) + density;
        VADLog.d(StringDecryptorKt.decrypt(new byte[]{}, 33), tempScreenInfoString);
    }
}

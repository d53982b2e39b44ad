/*
 * Collects app, package, screen, locale and device values once and serves them from a process-wide
 * singleton. The first call to getInstance builds the object, and its constructor reads each value
 * in a fixed order inside one try block, so the fields are a snapshot taken at that moment. The
 * getters return those stored fields, except two that call DeviceInfo again with the stored
 * Context on every call. If any step in the constructor throws, the steps after it never run and
 * their fields keep Java defaults (null or 0).
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class AppInfo {
    /**
     * Created lazily by getInstance under the class lock and never replaced, so the Context given
     * on the first call is the one kept for the whole process.
     */
    private static AppInfo instance;

    private String packageName;
    private int sdkVersion;
    private String sdkChannel;
    private int versionCode;
    private String deviceKey;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis when the singleton was built, not when
     * a getter is called.
     */
    private long initTime;
    /**
     * Filled near the end of the constructor from DeviceInfo.getElapsedRealtime, so it stays 0 if
     * any earlier step threw.
     */
    private long bootTime;
    private int appVersionCode;
    private String localeName;
    private String operatorName;
    /**
     * Kept so that getDeviceId and getNetworkType can query DeviceInfo again on each call instead
     * of returning a snapshot.
     */
    private Context context;

    /**
     * Private so that instances are only made through getInstance; all values below are read once
     * here and never refreshed.
     */
    private AppInfo(Context context) {
        this.context = context;
        // One try block covers every step, so a failure part-way leaves the later fields unset;
        // for example, if reading the locale throws, localeName, operatorName and bootTime stay
        // null, null and 0.
        try {
            packageName = this.context.getPackageName();
            sdkVersion = DeviceInfo.PackageInfoHolder.getVersionCode();
            sdkChannel = DeviceInfo.PackageInfoHolder.getVersionName();
            versionCode = CommonHelper.getVersionCode(this.context,
                    StringDecryptorKt.decode(new byte[]{}, 95));
            appVersionCode = CommonHelper.getVersionCode(this.context,
                    XorDecoder.decode(new byte[]{}, 55));
            String width = String.valueOf(DeviceInfo.getScreenWidthFromAd());
            String height = String.valueOf(DeviceInfo.getScreenHeightFromAd());
            // Joins the screen width and height around a decoded separator, so the key always has
            // the form width, separator, height, using whatever DeviceInfo reports at construction
            // time.
            deviceKey = width + StringDecryptorKt.decode(new byte[]{}, 156) + height;
            initTime = System.currentTimeMillis();
            Locale locale = this.context.getResources().getConfiguration().locale;
            String lang = locale.getLanguage();
            String country = locale.getCountry();
            // With an empty country code only the language is kept, so a locale with language "en"
            // and no country yields just "en"; otherwise language, separator and country are
            // joined.
            if (!TextUtils.isEmpty(country)) {
                localeName = lang + XorDecoder.decode(new byte[]{}, 140) + country;
            } else {
                localeName = lang;
            }
            DeviceInfo.getSystemSettingInt(context);
            operatorName = DeviceInfo.getVivoRomInfo();
            DeviceInfo.getBatteryLevel(context);
            bootTime = DeviceInfo.getElapsedRealtime();
        } catch (Exception e) {
            VADLog.d(XorDecoder.decode(new byte[]{}, 246), StringDecryptorKt.decode(new byte[]{}, 36), e);
        }
    }

    /**
     * Synchronized on the class so that two threads calling it at the same time cannot both see
     * null and build two instances; the context argument is ignored after the first call.
     */
    public synchronized static AppInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfo(context);
        }
        return instance;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getSdkChannel() {
        return sdkChannel;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDeviceId() {
        return DeviceInfo.getBatteryLevel(context);
    }

    public long getInitTime() {
        return initTime;
    }

    public long getBootTime() {
        return bootTime;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getLocale() {
        return localeName;
    }

    public int getNetworkType() {
        return DeviceInfo.getSystemSettingInt(context);
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getOperatorName() {
        return operatorName;
    }
}

/*
 * Lazily gathers device attributes and keeps them in one DeviceInfoStore owned by a process-wide
 * singleton. Each public getter calls its private loader when the cached value is empty (or -1 for
 * screen status, or invalid for IMEI), then maps null to an empty string. Each loader pairs an
 * AtomicInteger attempt counter with its own lock, so it runs at most three times per process
 * (location once), whether or not an attempt succeeded. A background HandlerThread can fill the
 * same cache: message 1 runs every loader and then the user agent, message 4 only the additional
 * id, message 7 only the user agent.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.deviceid.DeviceIdHelper;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.DeviceInfoStore;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.annotation.RequiresApi;

import java.util.concurrent.atomic.AtomicInteger;

public class DeviceInfoProvider {

    /**
     * Holder idiom: the instance is built when this class is first initialised, on the first
     * getInstance call, and JVM class initialisation makes that thread-safe.
     */
    public static class InstanceHolder {
        private static final DeviceInfoProvider instance = new DeviceInfoProvider();

        public static DeviceInfoProvider getInstance() {
            return instance;
        }
    }

    /**
     * Attempt counters, one per attribute; each is incremented before its load, so failed loads
     * also use up an attempt.
     */
    private final AtomicInteger deviceIdTries = new AtomicInteger(0);
    private final AtomicInteger settingsTries = new AtomicInteger(0);
    private final AtomicInteger locationTries = new AtomicInteger(0);
    private final AtomicInteger trackingIdTries = new AtomicInteger(0);
    private final AtomicInteger additionalIdTries = new AtomicInteger(0);
    private final AtomicInteger screenTries = new AtomicInteger(0);
    private final AtomicInteger userAgentTries = new AtomicInteger(0);
    private final AtomicInteger imeiTries = new AtomicInteger(0);
    private final AtomicInteger simOperatorTries = new AtomicInteger(0);
    private final AtomicInteger carrierTries = new AtomicInteger(0);

    /**
     * Zero-length arrays used only as monitors, one per attribute, so different loaders never wait
     * on each other.
     */
    private final byte[] deviceIdLock = new byte[0];
    private final byte[] settingsLock = new byte[0];
    private final byte[] locationLock = new byte[0];
    private final byte[] trackingIdLock = new byte[0];
    private final byte[] additionalIdLock = new byte[0];
    private final byte[] screenLock = new byte[0];
    private final byte[] userAgentLock = new byte[0];
    private final byte[] imeiLock = new byte[0];
    private final byte[] simOperatorLock = new byte[0];
    private final byte[] carrierLock = new byte[0];

    /**
     * Time of the last on-demand additional-id load, used by getAdditionalId to throttle retries.
     */
    private long lastLookupTime = 0;

    /**
     * Written by caller threads and by the worker thread alike.
     */
    private DeviceInfoStore infoCache = new DeviceInfoStore();
    private Context context;

    private Handler workHandler;

    private DeviceInfoProvider() {
        // The first context comes from GalbeTecHelper; init can replace it later.
        this.context = GalbeTecHelper.from().getContext();
        try {
            HandlerThread handlerThread = new HandlerThread(StringDecryptorKt.decryptFromBase64(new byte[]{}, 69));
            handlerThread.start();
            workHandler = new Handler(handlerThread.getLooper(), new Handler.Callback() {

                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public boolean handleMessage(Message message) {
                    // Cases 1 and 7 leave the switch by break and fall through to loadUserAgent;
                    // case 4 loads only the additional id and returns; every other code does
                    // nothing.
                    switch (message.what) {
                        case 1:
                            // 赋值给 infoCache
                            DeviceInfoProvider.this.loadImei();
                            DeviceInfoProvider.this.loadDeviceId();
                            DeviceInfoProvider.this.loadSimCarrier();
                            DeviceInfoProvider.this.loadSimOperator();
                            DeviceInfoProvider.this.loadLocationIfPermitted();
                            DeviceInfoProvider.this.loadSystemSetting();
                            DeviceInfoProvider.this.loadTrackingId();
                            DeviceInfoProvider.this.loadAdditionalId();
                            DeviceInfoProvider.this.loadScreenInfo();
                            break;
                        case 2:
                        case 3:
                        default:
                            return false;
                        case 4:
                            DeviceInfoProvider.this.loadAdditionalId();
                            return false;
                        case 7:
                            break;
                    }
                    DeviceInfoProvider.this.loadUserAgent();
                    return false;
                }
            });
        } catch (Exception ignore) {
        }

    }

    public static DeviceInfoProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A null argument keeps the current context, but DeviceIdHelper still receives the argument
     * exactly as given.
     */
    public void init(Context c) {
        if (c != null) {
            this.context = c;
        }
        DeviceIdHelper.getInstance().setContext(c);
    }

    public String getSystemSetting() {
        if (TextUtils.isEmpty(infoCache.getSystemSetting())) {
            loadSystemSetting();
        }
        return infoCache.getSystemSetting() == null ? "" : infoCache.getSystemSetting();
    }

    private void loadSystemSetting() {
        // The outer check skips locking once attempts are used up; the increment inside the lock
        // enforces the cap. With 2 attempts used, two threads may both pass the outer check, but
        // the first raises the counter to 3 and loads while the second gets 4 and skips.
        if (context != null && settingsTries.get() < 3) {
            synchronized (settingsLock) {
                if (settingsTries.incrementAndGet() <= 3) {
                    String value = Settings.System.getString(context.getContentResolver(), XorDecoder.decode(new byte[]{}, 252));
                    infoCache.setSystemSetting(value);
                }
            }
        }
    }

    public String getCarrier() {
        if (TextUtils.isEmpty(infoCache.getCarrier())) {
            loadSimCarrier();
        }
        return infoCache.getCarrier() == null ? "" : infoCache.getCarrier();
    }

    private void loadSimCarrier() {
        if (context != null && carrierTries.get() < 3) {
            synchronized (carrierLock) {
                // The attempt is counted before the telephony lookup, so a null manager or an
                // exception still uses it up.
                if (carrierTries.incrementAndGet() <= 3) {
                    try {
                        TelephonyManager telephonyManager =
                                (TelephonyManager) context.getSystemService(XorDecoder.decode(new byte[]{}, 197));
                        if (telephonyManager == null) {
                            return;
                        }
                        String operator = telephonyManager.getSimOperator();
                        // Maps the operator code by prefix to fixed labels: the first two prefixes
                        // share one label, unmatched codes get a fallback, and an empty code gets
                        // its own label, so a completed load never stores null.
                        if (!TextUtils.isEmpty(operator)) {
                            if (operator.startsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 234))
                                    || operator.startsWith(XorDecoder.decode(new byte[]{}, 100))) {
                                operator = XorDecoder.decode(new byte[]{}, 122);
                            } else if (operator.startsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 137))) {
                                operator = StringDecryptorKt.decryptFromBase64(new byte[]{}, 251);
                            } else if (operator.startsWith(XorDecoder.decode(new byte[]{}, 127))) {
                                operator = StringDecryptorKt.decryptFromBase64(new byte[]{}, 204);
                            } else {
                                operator = StringDecryptorKt.decryptFromBase64(new byte[]{}, 55);
                            }
                        } else {
                            operator = StringDecryptorKt.decryptFromBase64(new byte[]{}, 104);
                        }
                        infoCache.setCarrier(operator);
                    } catch (Exception ignore) {

                    }
                }
            }

        }
    }

    public String getImei() {

        int sdkVersion = Build.VERSION.SDK_INT;
        // On API 29 and above the cache is never read or loaded and the result is always empty.
        if (sdkVersion >= 29) {
            return "";
        }

        if (isInvalidValue(infoCache.getImei())) {
            loadImei();
        }
        return infoCache.getImei() == null ? "" : infoCache.getImei();
    }

    private void loadImei() {

        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 29) {
            return;
        }
        // On API 23 to 28 a denied permission returns before the counter changes, so denied checks
        // do not use up attempts; below API 23 there is no runtime check.
        if (sdkVersion >= 23 && context != null) {
            if (context.checkSelfPermission(XorDecoder.decode(new byte[]{}, 247)) == PackageManager.PERMISSION_DENIED) {
                return;
            }
        }

        if (imeiTries.get() < 3) {
            synchronized (imeiLock) {
                if (imeiTries.incrementAndGet() <= 3) {
                    String value = SystemUtils.getImei(context);
                    infoCache.setImei(value);
                }
            }
        }
    }

    /**
     * An empty value or one equal to a fixed sentinel counts as invalid, so getImei retries in
     * both cases.
     */
    private boolean isInvalidValue(String imei) {
        return TextUtils.isEmpty(imei) || XorDecoder.decode(new byte[]{}, 249).equals(imei);
    }

    public String getLocation() {
        if (TextUtils.isEmpty(infoCache.getLocation())) {
            loadLocationIfPermitted();
        }
        return infoCache.getLocation() == null ? "" : infoCache.getLocation();
    }

    private void loadLocationIfPermitted() {
        // On API 23 and above either of two permissions is enough; below it no runtime check is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context == null ||
                    (context.checkSelfPermission(StringDecryptorKt.decryptFromBase64(new byte[]{}, 244)) != PackageManager.PERMISSION_GRANTED
                            && context.checkSelfPermission(XorDecoder.decode(new byte[]{}, 190)) != PackageManager.PERMISSION_GRANTED)) {
                return;
            }
        }
        requestLocation();
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(infoCache.getDeviceId())) {
            loadDeviceId();
        }
        return infoCache.getDeviceId() == null ? "" : infoCache.getDeviceId();
    }

    private void loadDeviceId() {
        if (deviceIdTries.get() < 3 && context != null) {
            synchronized (deviceIdLock) {
                if (deviceIdTries.incrementAndGet() <= 3) {
                    String value = DeviceMacAddress.getMacAddress(context);
                    infoCache.setDeviceId(value);
                }
            }
        }
    }

    public String getSimOperator() {
        if (TextUtils.isEmpty(infoCache.getSimOperator())) {
            loadSimOperator();
        }
        return infoCache.getSimOperator() == null ? "" : infoCache.getSimOperator();
    }

    private void loadSimOperator() {
        if (context != null && simOperatorTries.get() < 3) {
            synchronized (simOperatorLock) {
                if (simOperatorTries.incrementAndGet() <= 3) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptorKt.decryptFromBase64(new byte[]{}, 134));
                        if (telephonyManager == null) {
                            return;
                        }
                        String value = telephonyManager.getSimOperator();
                        infoCache.setSimOperator(value);
                    } catch (Exception ignore) {

                    }
                }
            }

        }
    }

    public String getTrackingId() {
        if (TextUtils.isEmpty(infoCache.getTrackingId())) {
            loadTrackingId();
        }
        return infoCache.getTrackingId() == null ? "" : infoCache.getTrackingId();
    }

    private void loadTrackingId() {
        if (trackingIdTries.get() < 3) {
            synchronized (trackingIdLock) {
                if (trackingIdTries.incrementAndGet() <= 3) {
                    String value = DeviceIdHelper.getInstance().getOaid();
                    infoCache.setTrackingId(value);
                }
            }
        }
    }

    public int getScreenInfo() {
        // Treats -1 as not yet loaded; once attempts are used up, -1 can be returned to callers.
        if (infoCache.getScreenStatus() == -1) {
            loadScreenInfo();
        }
        return infoCache.getScreenStatus();
    }

    private void loadScreenInfo() {
        if (screenTries.get() < 3) {
            synchronized (screenLock) {
                if (screenTries.incrementAndGet() <= 3) {
                    int value = DeviceIdHelper.getInstance().getStatus();
                    infoCache.setScreenStatus(value);
                }
            }
        }
    }

    /**
     * Returns the cached user agent but never loads it on the calling thread: an empty value posts
     * message 7 to the worker, so early calls can return an empty string.
     */
    public String getCachedIds() {
        if (TextUtils.isEmpty(infoCache.getUserAgent())) {
            workHandler.sendEmptyMessage(7);
        }
        return infoCache.getUserAgent() == null ? "" : infoCache.getUserAgent();
    }

    public String getAdditionalId() {
        if (TextUtils.isEmpty(infoCache.getAdditionalId())) {
            // Throttles on-demand loads to one per 260 ms: after a load at t=1000, a call at 1200
            // sees 200 and skips, while one at 1300 sees 300 and loads. The first call always
            // passes because the stamp starts at 0.
            if (System.currentTimeMillis() - lastLookupTime > 260L) {
                loadAdditionalId();
                lastLookupTime = System.currentTimeMillis();
            }
        }
        return infoCache.getAdditionalId() == null ? "" : infoCache.getAdditionalId();
    }

    private void loadAdditionalId() {
        if (additionalIdTries.get() < 3) {
            synchronized (additionalIdLock) {
                if (additionalIdTries.incrementAndGet() <= 3) {
                    String value = DeviceIdHelper.getInstance().getVaid();
                    infoCache.setAdditionalId(value);
                }
            }
        }
    }

    private void loadUserAgent() {
        if (userAgentTries.get() < 3 && context != null) {
            synchronized (userAgentLock) {
                if (userAgentTries.incrementAndGet() <= 3) {
                    try {
                        // getDefaultUserAgent can throw, so any Throwable is swallowed and the
                        // attempt stays counted.
                        String value = WebSettings.getDefaultUserAgent(context);
                        infoCache.setUserAgent(value);
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
    }

    private void requestLocation() {
        // Location gets a single attempt per process, and the value arrives later through the
        // callback rather than on return.
        if (locationTries.get() < 1 && context != null) {
            synchronized (locationLock) {
                if (locationTries.incrementAndGet() <= 1) {
                    LocationHelper.getInstance().requestLocation(context, new LocationCallback() {

                        @Override
                        public void onLocation(VLocation location) {
                            // A null location stores a fixed placeholder, so getLocation
                            // afterwards sees a non-empty value.
                            String value = location == null ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 8) : location.getLocationInfo();
                            infoCache.setLocation(value);
                        }
                    });
                }
            }

        }
    }
}

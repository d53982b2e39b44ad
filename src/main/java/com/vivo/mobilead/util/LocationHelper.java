/*
 * Obtains a single device location for a caller-supplied callback and records the outcome in the
 * static locationStatus. requestLocation runs a chain of checks (runtime permission, system
 * location mode, enabled providers) and stops at the first that fails, passing the callback
 * whatever lastLocation currently holds. If every check passes, a cached last-known fix is
 * delivered at once; otherwise updates are requested from each available provider. The inner
 * listener then stores the first non-null fix, unregisters itself and notifies. The callback is
 * cleared after each notification, and the shared instance comes from a holder class.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.vivo.mobilead.model.VLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LocationHelper {
    /**
     * One listener is registered with every provider, so a single removeUpdates(listener) cancels
     * all registrations made in requestLocation.
     */
    private SingleLocationListener listener = new SingleLocationListener();
    private LocationManager locationManager = null;
    /**
     * Volatile so a fix written by the listener is visible to other threads. A value from an
     * earlier request stays here and is handed to the callback when a later request fails its
     * checks.
     */
    private volatile VLocation lastLocation;
    private LocationCallback callback;

    public static boolean locationEnabled = true;
    /*
     * 1无定位权限
     * 2系统定位关闭
     * 3无可用定位源
     * 4开始定位
     * 5定位失败
     * 6定位成功
     */
    public static int locationStatus = 4;
    /**
     * Counts null fixes delivered to the listener. It is never reset, so the three-retry allowance
     * is shared by all requests on the single instance.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);

    private LocationHelper() {
    }

    @SuppressLint("MissingPermission")
    private VLocation findLastKnownLocation() {
        if (locationManager != null) {
            Location location = locationManager
                    .getLastKnownLocation(StringDecryptorKt.decode(new byte[]{}, 135));
            if (location != null) {
                return toVLocation(location);
            }
            location = locationManager
                    .getLastKnownLocation(XorDecoder.decode(new byte[]{}, 107));
            if (location != null) {
                return toVLocation(location);
            }
        }
        return null;
    }

    private VLocation toVLocation(Location location) {
        // Keeps only longitude, latitude and fix time, passing longitude first to the VLocation
        // constructor.
        return new VLocation(location.getLongitude(), location.getLatitude(), location.getTime());
    }

    public static LocationHelper getInstance() {
        return LocationHelperHolder.getInstance();
    }

    public static class LocationHelperHolder {
        private static final LocationHelper instance = new LocationHelper();

        public static LocationHelper getInstance() {
            return instance;
        }
    }

    /**
     * Treats an unreadable setting as off, so a missing setting ends a request with status 2.
     */
    public static boolean isLocationModeOff(Context context) {
        boolean isDisable = true;
        try {
            isDisable = (Settings.Secure.getInt(context.getContentResolver(),
                    XorDecoder.decode(new byte[]{}, 9)) == Settings.Secure.LOCATION_MODE_OFF);
        } catch (Settings.SettingNotFoundException ignore) {
        }
        return isDisable;
    }

    /**
     * Clearing after the call means later fixes from the listener cannot notify the same caller a
     * second time.
     */
    private void notifyCallback() {
        if (callback != null) {
            callback.onLocation(lastLocation);
        }
        callback = null;
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(XorDecoder.decode(new byte[]{}, 251));
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Throwable ex) {
            VADLog.print(ex);
            return false;
        }
    }

    /**
     * The callback is stored before any check so each early exit can deliver it.
     */
    public void requestLocation(Context context, LocationCallback cb) {
        try {
            this.callback = cb;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Checked only on API 23 and later and only for a non-null context. The request
                // stops only when both permissions are denied, so holding either one is enough. A
                // null context skips this check and then throws in isLocationModeOff into the
                // outer catch, so the callback is never called.
                if (context != null && context.checkSelfPermission(XorDecoder.decode(new byte[]{}, 63)) != PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(StringDecryptorKt.decode(new byte[]{}, 109)) != PackageManager.PERMISSION_GRANTED) {
                    locationStatus = 1;
                    VADLog.d(StringDecryptorKt.decode(new byte[]{}, 209),
                            StringDecryptorKt.decode(new byte[]{}, 118));
                    notifyCallback();
                    return;
                }
            }
            if (isLocationModeOff(context)) {
                locationStatus = 2;
                VADLog.d(StringDecryptorKt.decode(new byte[]{}, 77),
                        StringDecryptorKt.decode(new byte[]{}, 243));
                notifyCallback();
                return;
            }

            List<String> providers = getAvailableProviders(context);
            if (providers.isEmpty()) {
                locationStatus = 3;
                VADLog.d(StringDecryptorKt.decode(new byte[]{}, 35),
                        XorDecoder.decode(new byte[]{}, 216));
                notifyCallback();
                return;
            }

            locationStatus = 4;
            VADLog.d(XorDecoder.decode(new byte[]{}, 157),
                    XorDecoder.decode(new byte[]{}, 176));
            locationManager = (LocationManager) context
                    .getSystemService(XorDecoder.decode(new byte[]{}, 9));
            // A cached fix ends the request with status 6 without registering for updates.
            lastLocation = findLastKnownLocation();
            if (lastLocation != null) {
                locationStatus = 6;
                VADLog.d(XorDecoder.decode(new byte[]{}, 153),
                        StringDecryptorKt.decode(new byte[]{}, 65));
                notifyCallback();
            } else {
                for (String provider : providers) {
                    // Asks each provider for updates at most every 200 ms with no minimum
                    // distance; the listener stops them on the first usable fix.
                    locationManager.requestLocationUpdates(provider, 200, 0, listener);
                }
            }
        } catch (Exception e) {
            // Only the exception message is logged. The callback is not called on this path and
            // remains stored.
            String msg = "";
            msg += e.getMessage();
            VOpenLog.w(XorDecoder.decode(new byte[]{}, 61), msg);
        }
    }

    public class SingleLocationListener implements LocationListener {

        private SingleLocationListener() {
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                lastLocation = toVLocation(location);
                // Removing the shared listener here stops further deliveries from every provider.
                locationManager.removeUpdates(listener);
                locationStatus = 6;
                VADLog.d(XorDecoder.decode(new byte[]{}, 59),
                        XorDecoder.decode(new byte[]{}, 181));
                notifyCallback();
            } else {
                // The first three null deliveries only increment retryCount. The fourth stops
                // updates with status 5 and does not notify, so the callback stays stored.
                if (retryCount.get() >= 3) {
                    locationManager.removeUpdates(listener);
                    locationStatus = 5;
                    VADLog.d(StringDecryptorKt.decode(new byte[]{}, 156),
                            XorDecoder.decode(new byte[]{}, 38));
                } else {
                    retryCount.incrementAndGet();
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * Returns up to two providers: the first whenever it is enabled, the second only when it is
     * enabled and isNetworkConnected reports a connection. The LocationManager fetched here is
     * local and not kept in the field.
     */
    public static List<String> getAvailableProviders(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(StringDecryptorKt.decode(new byte[]{}, 63));
        List<String> providers = new ArrayList<String>(2);
        if (locationManager.isProviderEnabled(StringDecryptorKt.decode(new byte[]{}, 95))) {
            providers.add(XorDecoder.decode(new byte[]{}, 58));
        }
        if (locationManager.isProviderEnabled(StringDecryptorKt.decode(new byte[]{}, 231)) && isNetworkConnected(context)) {
            providers.add(StringDecryptorKt.decode(new byte[]{}, 202));
        }
        return providers;
    }
}

/*
 * Keeps one static network type code, found by querying the connectivity service and then kept
 * current by a broadcast receiver that the first detection registers. resolveNetworkType returns
 * the cached code when it is known, and re-detects only while the code is 0 (none) or 1
 * (unclassified mobile), limited by a retry counter that a config flag can reset. Each broadcast
 * updates the code from its network info and then passes the code to every listener. release
 * unregisters the receiver, so the next detection registers it again.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkStateMonitor {
    /**
     * Created lazily by addListener. Copy-on-write lets onReceive iterate while listeners are
     * added or removed.
     */
    private static CopyOnWriteArrayList<NetworkChangeListener> listeners = null;
    /**
     * 0 means no network, 1 means mobile of unknown generation, 2 to 5 mean the mobile generation,
     * and 100 to 102 mean non-mobile links.
     */
    private static int networkType = 0;
    private static NetworkChangeReceiver receiver = null;
    /**
     * Volatile because release reads and clears it without taking the class lock.
     */
    private static volatile boolean registered = false;
    /**
     * Counts re-detections made while the code stays 0 or 1. Only a config refresh resets it.
     */
    private static AtomicInteger retryCount = new AtomicInteger(0);

    public interface NetworkChangeListener {
        void onNetworkChanged(Context context, Intent intent, int i);
    }

    private static int setNetworkType(int type) {
        networkType = type;
        return type;
    }

    public static int getNetworkType2() {
        return networkType;
    }

    // Maps a telephony network type to 2 (2G), 3 (3G), 4 (4G), 5 (5G) or 1 (other mobile)
    private static void mapSubtypeToType(NetworkInfo net, int subtype) {
        int resolved;
        // Type 20 is handled before the switch and maps to 5.
        if (subtype != 20) {
            switch (subtype) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    resolved = 2;
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    resolved = 3;
                    break;
                case 13:
                case 18:
                case 19:
                    resolved = 4;
                    break;
                default:
                    // For subtypes not listed, the subtype name is compared with three decoded
                    // names. A match counts as 3G; anything else stays 1.
                    if (!net.getSubtypeName().equalsIgnoreCase(StringDecryptorKt.decryptFromBase64(new byte[0], 26)) && !net.getSubtypeName().equalsIgnoreCase(StringDecryptorKt.decryptFromBase64(new byte[0], 0)) && !net.getSubtypeName().equalsIgnoreCase(XorDecoder.decode(new byte[0], 134))) {
                        resolved = 1;
                        break;
                    } else {
                        resolved = 3;
                        break;
                    }
            }
        } else {
            resolved = 5;
        }
        setNetworkType(resolved);
    }

    // 100 = Wi-Fi, 101 = Ethernet, 102 = Bluetooth, mobile types are mapped by subtype
    private static int detectNetworkType(Context context) {
        try {
            // Registering here means the first query also starts broadcast updates.
            registerReceiver(context);
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecryptorKt.decryptFromBase64(new byte[0], 141));
            if (cm == null) {
                networkType = 0;
                return networkType;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == 1) {
                    networkType = 100;
                } else if (info.getType() == 9) {
                    networkType = 101;
                } else if (info.getType() == 7) {
                    networkType = 102;
                } else if (info.getType() == 0) {
                    // Mobile links are classified by the telephony service's network type; the
                    // receiver uses NetworkInfo.getSubtype instead. Other connected types leave
                    // the code unchanged.
                    int netType = ((TelephonyManager) context.getSystemService(XorDecoder.decode(new byte[0], 90))).getNetworkType();
                    mapSubtypeToType(info, netType);
                }
            } else {
                networkType = 0;
            }
        } catch (Throwable t) {
            // On any failure the previously cached code is returned.
            VADLog.print(t);
        }
        return networkType;
    }

    public static int queryNetworkType(Context context) {
        // A null context is reported as 0, the same as no network.
        if (context != null) {
            return resolveNetworkType(context);
        }
        return 0;
    }

    // Re-detects an unknown network type at most 3 times unless the config asks for a refresh
    public static int resolveNetworkType(Context context) {
        try {
            // A known code such as 100 is returned without any system call.
            if (networkType != 0 && networkType != 1) {
                return networkType;
            } else if (ConfigManager.getInstance().needRefreshNetwork()) {
                // The refresh flag is consumed and the counter reset, so a requested refresh
                // always re-detects.
                ConfigManager.getInstance().resetRefreshNetwork();
                retryCount.set(0);
                return detectNetworkType(context);
            } else if (retryCount.incrementAndGet() > 3) {
                return networkType;
            } else {
                return detectNetworkType(context);
            }
        } catch (Throwable t) {
            VOpenLog.w(XorDecoder.decode(new byte[0], 163), "" + t.getMessage());
        }
        return networkType;
    }

    public static void addListener(NetworkChangeListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        // Null and already-registered listeners are ignored, so each listener is notified once per
        // broadcast.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkChangeListener listener) {
        if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    public static void release() {
        // Unregisters through the helper's context, not the context the receiver was registered
        // with.
        Context appContext = GalbeTecHelper.from().getContext();
        // Listeners are cleared only when a receiver was registered.
        if (registered) {
            registered = false;
            try {
                appContext.unregisterReceiver(receiver);
            } catch (Throwable t) {
                VADLog.print(StringDecryptorKt.decryptFromBase64(new byte[0], 100), t);
            }
            if (listeners != null) {
                listeners.clear();
            }
        }
    }

    public static boolean isNoNetwork(Context context) {
        // Both checks go through queryNetworkType, so they may trigger detection and receiver
        // registration.
        return queryNetworkType(context) == 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        return queryNetworkType(context) != 0;
    }

    private static void registerReceiver(Context context) {
        // The class lock makes concurrent first queries register the receiver once.
        synchronized (NetworkStateMonitor.class) {
            if (!registered) {
                registered = true;
                if (receiver == null) {
                    receiver = new NetworkChangeReceiver();
                }
                IntentFilter filter = new IntentFilter();
                filter.addAction(StringDecryptorKt.decryptFromBase64(new byte[0], 227));
                // The overload that takes a flags argument exists from API 26.
                if (Build.VERSION.SDK_INT >= 26) {
                    // 2 = Context.RECEIVER_EXPORTED
                    context.registerReceiver(receiver, filter, 2);
                } else {
                    context.registerReceiver(receiver, filter);
                }
            }
        }
    }

    public static class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Private, so only registerReceiver creates instances.
         */
        private NetworkChangeReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context ctx, Intent intent) {
            VADLog.d(XorDecoder.decode(new byte[0], 68), StringDecryptorKt.decryptFromBase64(new byte[0], 252) + NetworkStateMonitor.getNetworkType2());
            NetworkInfo info = null;
            try {
                // If the extra is missing, the code is left unchanged but listeners are still
                // notified.
                info = (NetworkInfo) intent.getParcelableExtra(StringDecryptorKt.decryptFromBase64(new byte[0], 253));
                if (info != null) {
                    // A disconnected or unavailable network sets 0 whatever its type.
                    if ((NetworkInfo.State.CONNECTED != info.getState()) || (!info.isAvailable())) {
                        NetworkStateMonitor.setNetworkType(0);
                        VADLog.i(XorDecoder.decode(new byte[0], 33), info.getType() + StringDecryptorKt.decryptFromBase64(new byte[0], 119));
                    } else if (info.getType() == 1) {
                        NetworkStateMonitor.setNetworkType(100);
                    } else if (info.getType() == 0) {
                        // Only Wi-Fi and mobile are reclassified here. Other connected types keep
                        // the previous code.
                        NetworkStateMonitor.mapSubtypeToType(info, info.getSubtype());
                    }
                }
            } catch (Throwable t) {
                VADLog.print(t);
            }
            // Runs even when parsing failed, passing whatever code is cached.
            if (NetworkStateMonitor.getListeners() != null) {
                for (NetworkChangeListener next : NetworkStateMonitor.getListeners()) {
                    next.onNetworkChanged(ctx, intent, NetworkStateMonitor.getNetworkType2());
                }
            }
        }
    }

    private static CopyOnWriteArrayList<NetworkChangeListener> getListeners() {
        return listeners;
    }
}

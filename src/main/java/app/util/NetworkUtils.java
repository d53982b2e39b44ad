/*
 * Tells whether the device has a connected active network and classifies it as Wi-Fi, a mobile
 * generation or unknown through ConnectivityManager. getNetworkType picks a live lookup below API
 * 24 and otherwise reads the shared volatile networkType field. The class also checks redirect
 * status codes and hands redirect handling to gdtadv with numeric selectors.
 */
package app.util;

import app.core.AppComponent;
import app.core.model.AdSdkManager;
import app.core.model.NetworkType;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import yaq.gdtadv;

public class NetworkUtils {
	public static volatile String regexFirst = "";
	public static volatile String regexSecond = "";

	public static volatile NetworkType networkType;
	/**
	 * Fixed once when the class loads; this decides which path getNetworkType takes.
	 */
	public static final boolean isBelowApi24 = Build.VERSION.SDK_INT < 24;

    static {
        Pattern.compile(regexSecond, Pattern.CASE_INSENSITIVE);
        Pattern.compile(regexFirst, Pattern.CASE_INSENSITIVE);
        AppComponent.getInstance().getStatsReporter().putInt(XorDecoder.decode(new byte[]{}, 129), 0);
    }

    /**
     * Only 301, 302 and 303 count, so 307 and 308 give false.
     */
    public static boolean isRedirectCode(int code) {
        return code == 302 || code == 301 || code == 303;
    }

    public static Pair<HttpURLConnection, Boolean> resolveRedirect(HttpURLConnection connection, URL targetUrl) {
        // The result is cast without a check, so its element types depend on what gdtadv returns.
        return (Pair) gdtadv.getobjresult(437, 1, connection, targetUrl);
    }

    public static void handleRedirect(HttpURLConnection connection, URL targetUrl) {
        gdtadv.getVresult(435, 1, connection, targetUrl);
    }

    public static HttpURLConnection connect(HttpURLConnection connection) throws IOException {
        // Same as connectViaNetwork with no specific Network.
        return connectViaNetwork(connection, null);
    }

    public static HttpURLConnection connectViaNetwork(HttpURLConnection connection, Network network) throws IOException {
        // A null connection comes back as null and nothing is reported.
        if (connection == null) {
            return null;
        } else {
            AppComponent.getInstance().getStatsReporter().putInt(XorDecoder.decode(new byte[]{}, 120), 3);
            throw null;
        }
    }

    public static boolean isNetworkConnected() {
        Context ctx = AppComponent.getInstance().getContext();

        try {
            ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(XorDecoder.decode(new byte[]{}, 24));
            NetworkInfo activeNet;
            // True only if a manager exists, an active network exists, it reports isConnected and
            // its state is CONNECTED. Any missing piece, or any exception, gives false.
            if (connMgr != null && (activeNet = connMgr.getActiveNetworkInfo()) != null && activeNet.isConnected() && activeNet.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } catch (Throwable ignored) {
        }

        return false;
    }

	public static NetworkType getMobileNetworkType(ConnectivityManager cm) {
        AdSdkManager sdkManager = AppComponent.getInstance().getAdSdkManager();
        if (sdkManager != null) {
            sdkManager.clear();
            throw null;
        }

        try {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // With no active network the subtype is 0, which falls to the default branch and
            // yields UNKNOWN.
            int subtype = ni != null ? ni.getSubtype() : 0;
            // Subtypes are TelephonyManager NETWORK_TYPE codes; for example 13 (LTE) maps to
            // NET_4G and 1 (GPRS) maps to NET_2G.
            switch(subtype) {
                case 1:
                case 2:
                case 16:
                    return NetworkType.NET_2G;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                case 17:
                    return NetworkType.NET_3G;
                case 13:
                case 15:
                case 18:
                case 19:
                case 20:
                    return NetworkType.NET_4G;
                default:
                    return NetworkType.UNKNOWN;
            }
        } catch (Throwable ignored) {
        }

		return NetworkType.UNKNOWN;
	}

	public static NetworkType getCurrentNetworkType() {
		try {
            Context ctx = AppComponent.getInstance().getContext();
			ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(StringDecryptorKt.decryptFromBase64(new byte[]{}, 91));
			// If getSystemService gave null, this call throws and the catch below returns UNKNOWN.
			NetworkInfo active = cm.getActiveNetworkInfo();
			if (active == null) {
				return NetworkType.UNKNOWN;
			} else {
				int netType = active.getType();
				// Only TYPE_MOBILE is refined further; ethernet, Bluetooth and other types give
				// UNKNOWN.
				switch(netType) {
					case ConnectivityManager.TYPE_MOBILE:
						return getMobileNetworkType(cm);
					case ConnectivityManager.TYPE_WIFI:
						return NetworkType.WIFI;
					default:
						return NetworkType.UNKNOWN;
				}
			}
		} catch (Exception e) {
			return NetworkType.UNKNOWN;
		}
	}

    public static NetworkType getNetworkType() {
        // On API 24 and above this returns whatever is stored in networkType, which is null until
        // something assigns it.
        return isBelowApi24 ? getCurrentNetworkType() : networkType;
    }
}

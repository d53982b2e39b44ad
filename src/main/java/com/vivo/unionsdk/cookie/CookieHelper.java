/*
 * Moves data between the WebView cookie store and the SDK. syncCookies reads two named values from
 * a URL's cookies and writes them back with device identifiers and a signature. sendCookieReport
 * adds build, package and channel fields under a fixed URL. The parse methods turn a URL's cookie
 * string into a PayOrderInfo or a QueryParams. Reads go through getCookie2 and writes through
 * setCookies, so all of them share the process-wide CookieManager; sendCookieReport relies on
 * syncCookies's return value to decide whether it must add the device fields itself.
 */
package com.vivo.unionsdk.cookie;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.config.OaidInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.pay.PayOrderInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

public class CookieHelper {
    /**
     * Returns false without writing anything when the context is null, the URL fails UrlFilter, or
     * the URL has no cookies. Otherwise it always writes the device cookies and returns true, even
     * if neither named value was found. In that case both sso and order stay as empty strings.
     */
    public static boolean syncCookies(Context ctx, String url) {
        if (ctx == null || !UrlFilter.isAllowedUrl(url)) {
            return false;
        }
        String cookie_str = getCookie2(url);
        if (TextUtils.isEmpty(cookie_str)) {
            return false;
        }
        String[] cookies = cookie_str.split(StringDecryptorKt.decryptFromBase64(new byte[] {}, 193));
        String order = "";
        String sso = "";
        for (String item : cookies) {
            if (!TextUtils.isEmpty(item)) {
                // A pair is used only when the split yields exactly two parts, so an item whose
                // value also contains the delimiter is skipped. When a name appears twice, the
                // later item wins.
                String[] c = item.split(StringDecryptorKt.decryptFromBase64(new byte[] {}, 169));
                if (c.length == 2) {
                    if (TextUtils.equals(c[0].trim(), XorDecoder.decode(new byte[] {}, 178))) {
                        sso = c[1];
                    } else if (TextUtils.equals(c[0].trim(), XorDecoder.decode(new byte[] {}, 227))) {
                        order = c[1];
                    }
                }
            }
        }
        // When the URL contains the checked substring, the device cookies are written under a
        // fixed URL instead of the URL that was read.
        if (url.contains(XorDecoder.decode(new byte[] {}, 68))) {
            url = XorDecoder.decode(new byte[] {}, 39);
        }
        setCookies(url, buildDeviceParams(ctx, sso, order));
        return true;
    }

    /**
     * Writes the report fields to a fixed URL. Nothing is written for a null context or a URL that
     * UrlFilter rejects.
     */
    public static void sendCookieReport(Context ctx, String referURL) {
        if (ctx == null || !UrlFilter.isAllowedUrl(referURL)) {
            return;
        }
        Map<String, String> cookieMap = new HashMap<>();
        // Device parameters are only added here when the cookie sync did not already set them
        if (!syncCookies(ctx, referURL)) {
            cookieMap = buildDeviceParams(ctx, null, null);
        }
        cookieMap.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 190), String.valueOf(Build.VERSION.SDK_INT));
        cookieMap.put(XorDecoder.decode(new byte[] {}, 72), Build.VERSION.RELEASE);
        cookieMap.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 101), ctx.getPackageName());
        // A value from the referring URL's query map is copied only when the URL contains the
        // checked substring and the map holds the checked key.
        if (!TextUtils.isEmpty(referURL) && referURL.contains(XorDecoder.decode(new byte[] {}, 85))) {
            Map<String, String> refer_params = UrlHelpers.getUriQueryMap(referURL);
            if (refer_params != null && refer_params.containsKey(StringDecryptorKt.decryptFromBase64(new byte[] {}, 59))) {
                cookieMap.put(XorDecoder.decode(new byte[] {}, 32), refer_params.get(XorDecoder.decode(new byte[] {}, 201)));
            }
        }
        cookieMap.put(XorDecoder.decode(new byte[] {}, 121), String.valueOf(0));
        cookieMap.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 5), Helpers.formatPackageVersion(ctx));
        cookieMap.put(XorDecoder.decode(new byte[] {}, 91), ChannelInfoManager.getInstance().getChannelInfo());
        cookieMap.put(XorDecoder.decode(new byte[] {}, 188), Helpers.isVivoMobile() ? XorDecoder.decode(new byte[] {}, 58) : XorDecoder.decode(new byte[] {}, 161));
        cookieMap.put(XorDecoder.decode(new byte[] {}, 166), StringDecryptorKt.decryptFromBase64(new byte[] {}, 235));
        setCookies(StringDecryptorKt.decryptFromBase64(new byte[] {}, 165), cookieMap);
    }

    /**
     * Missing cookies give null fields. If the URL has no cookies at all, all three fields are
     * null.
     */
    public static PayOrderInfo parseAccountCookie(String url) {
        Map<String, String> map = parseCookies(url);
        String order_result = map.get(StringDecryptorKt.decryptFromBase64(new byte[] {}, 244));
        String cpOrderNo_result = map.get(StringDecryptorKt.decryptFromBase64(new byte[] {}, 180));
        String accountInfo_result = map.get(XorDecoder.decode(new byte[] {}, 142));
        return new PayOrderInfo(order_result, cpOrderNo_result, accountInfo_result);
    }

    /**
     * Reads five values from the URL's cookies, logs four of them, and fills a QueryParams. Any
     * missing cookie leaves its field null.
     */
    public static QueryParams parseOrderCookie(String url) {
        Map<String, String> map = parseCookies(url);
        String token = map.get(XorDecoder.decode(new byte[] {}, 82));
        String version = map.get(StringDecryptorKt.decryptFromBase64(new byte[] {}, 229));
        String packageName = map.get(XorDecoder.decode(new byte[] {}, 0));
        String appVersion = map.get(StringDecryptorKt.decryptFromBase64(new byte[] {}, 40));
        String appId = map.get(StringDecryptorKt.decryptFromBase64(new byte[] {}, 232));
        String debugString = StringDecryptorKt.decryptFromBase64(new byte[] {}, 35) + packageName + StringDecryptorKt.decryptFromBase64(new byte[] {}, 52) + version + XorDecoder.decode(new byte[] {}, 218) + appVersion + StringDecryptorKt.decryptFromBase64(new byte[] {}, 53) + token;
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 168), debugString);
        QueryParams queryInfo = new QueryParams();
        queryInfo.setAppVersion(appVersion);
        queryInfo.setPackageName(packageName);
        queryInfo.setSdkVersion(version);
        queryInfo.setToken(token);
        // The app id is set only when it differs from the package name. Because TextUtils.equals
        // treats two nulls as equal, it stays unset when both are missing.
        if (!TextUtils.equals(appId, packageName)) {
            queryInfo.setAppId(appId);
        }
        return queryInfo;
    }

    /**
     * Every value is passed through ApiConfig.encodeValue before being stored. Callers may pass
     * null for sso and order.
     */
    private static HashMap<String, String> buildDeviceParams(Context ctx, String sso, String order) {
        HashMap<String, String> cookieMap = new HashMap<>();
        putDeviceIds(cookieMap, ctx);
        String product_name = Device.getProductName();
        cookieMap.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 224), ApiConfig.encodeValue(product_name));
        cookieMap.put(XorDecoder.decode(new byte[] {}, 209), ApiConfig.encodeValue(order));
        cookieMap.put(XorDecoder.decode(new byte[] {}, 88), ApiConfig.encodeValue(sso));
        // The time since boot in milliseconds, from SystemClock.elapsedRealtime, so each call
        // gives a fresh value to be signed.
        cookieMap.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 98), ApiConfig.encodeValue(String.valueOf(SystemClock.elapsedRealtime())));
        // The signature is computed before its own entry is added, so it covers only the fields
        // above. Adding fields after this point would leave them unsigned.
        String deviceSign = SignedParams.buildQueryString(ctx, cookieMap);
        cookieMap.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 199), deviceSign);
        return cookieMap;
    }

    /**
     * Returns an empty map, never null, when the URL has no cookies. Keys are trimmed but values
     * are kept as they are, and a repeated name keeps its last value.
     */
    private static Map<String, String> parseCookies(String url) {
        String cookie_str = getCookie2(url);
        Map<String, String> cookieMap = new HashMap<>();
        if (TextUtils.isEmpty(cookie_str)) {
            return cookieMap;
        }
        String[] cookies = cookie_str.split(StringDecryptorKt.decryptFromBase64(new byte[] {}, 193));
        for (String item : cookies) {
            if (!TextUtils.isEmpty(item)) {
                String[] c = item.split(XorDecoder.decode(new byte[] {}, 199));
                if (c.length == 2) {
                    cookieMap.put(c[0].trim(), c[1]);
                }
            }
        }
        return cookieMap;
    }

    /**
     * Resettable identifiers are added only on API 28 and above. When no IdInfo is available, both
     * entries are still written as empty strings.
     */
    private static void putDeviceIds(HashMap<String, String> cookies, Context ctx) {
        if (Build.VERSION.SDK_INT >= 28) {
            IdInfo idInfo = Device.getDeviceAvalidIds(ctx);
            if (idInfo != null) {
                // Only an OaidInfo supplies a real value for the first identifier. Any other
                // IdInfo gets an empty string, while its VAID is still stored.
                if (idInfo instanceof OaidInfo) {
                    cookies.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 40), ApiConfig.encodeValue(((OaidInfo) idInfo).getOaid()));
                } else {
                    cookies.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 231), "");
                }
                cookies.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 246), ApiConfig.encodeValue(idInfo.getVaid()));
            } else {
                cookies.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 204), "");
                cookies.put(XorDecoder.decode(new byte[] {}, 3), "");
            }
        }
        // The IMEI is added only when the default preference flag is true and the device is below
        // API 29. The null check on the context guards only the preference lookup.
        if (ctx != null && PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(XorDecoder.decode(new byte[] {}, 134), false) && Build.VERSION.SDK_INT < 29) {
            cookies.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 36), ApiConfig.encodeValue(Device.getImei(ctx)));
        }
    }

    /**
     * Silently does nothing for a null URL or an empty map. Each entry becomes its own setCookie
     * call, built from the key, a delimiter, the value and a suffix.
     */
    private static void setCookies(String url, Map<String, String> cookieMap) {
        if (url == null || cookieMap == null || cookieMap.size() <= 0) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Turns on cookie acceptance for the app's WebViews before writing, so the values are
        // stored even if acceptance was off.
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            cookieManager.setCookie(url, key + XorDecoder.decode(new byte[] {}, 251) + val + StringDecryptorKt.decryptFromBase64(new byte[] {}, 179));
        }
    }

    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // On API 21 and above, removeAllCookies runs asynchronously with no callback, and flush
        // persists the now-empty store. Older devices use the synchronous, deprecated
        // removeAllCookie.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * CookieManager.getCookie returns null when the URL has no cookies. Callers handle this
     * through TextUtils.isEmpty.
     */
    public static String getCookie2(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}

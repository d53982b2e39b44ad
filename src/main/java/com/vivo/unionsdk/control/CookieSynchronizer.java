/*
 * Stores an account's cookie string in encrypted form and later restores it into the WebView
 * CookieManager. encryptAndSave encrypts the string under the account taken from QueryParams and
 * records that account as the last one. syncCookies reads an account from the order cookie,
 * falling back to that last account, decrypts its string, splits it into name/value pairs and sets
 * each pair on one cookie URL. The static appContext set by getInstance(Context) is used by every
 * other method, so that call must come first.
 */
package com.vivo.unionsdk.control;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class CookieSynchronizer {

    /**
     * Static and overwritten on every getInstance call; only the application context is kept, so
     * no Activity is retained.
     */
    private static Context appContext;

    /**
     * The singleton is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static final CookieSynchronizer INSTANCE = new CookieSynchronizer();

        public static CookieSynchronizer getInstance() {
            return INSTANCE;
        }
    }

    private CookieSynchronizer() {
    }

    public static CookieSynchronizer getInstance(Context context) {
        appContext = context.getApplicationContext();
        return InstanceHolder.getInstance();
    }

    /**
     * Empty or null input gives an empty map. Pairs that do not split into exactly two parts are
     * dropped, so a value that itself contains the key/value separator gives three parts and is
     * skipped. Keys are trimmed but values are not, and a later duplicate key overwrites an
     * earlier one.
     */
    private static Map<String, String> parseCookieString(String cookieStr) {
        Map<String, String> result = new HashMap<String, String>();
        if (TextUtils.isEmpty(cookieStr)) {
            return result;
        }
        String[] pairs = cookieStr.split(XorDecoder.decode(new byte[]{}, 131));
        for (String pair : pairs) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            String[] kv = pair.split(XorDecoder.decode(new byte[]{}, 172));
            if (kv.length == 2) {
                result.put(kv[0].trim(), kv[1]);
            }
        }
        return result;
    }

    /**
     * Returns false for null params, an empty account or an empty cookie string, or when
     * encryption throws. Otherwise it returns the encrypt result, and the last account is updated
     * even when that result is false.
     */
    public boolean encryptAndSave(QueryParams params, String cookieStr) {
        String account = params != null ? params.getEffectiveValue() : null;
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(cookieStr)) {
            return false;
        }
        try {
            boolean result = CookieEncryptUtil.encrypt(appContext, account, cookieStr);
            CookieEncryptUtil.updateLastAccount(appContext, account);
            return result;
        } catch (Exception e) {
            LOG.i(XorDecoder.decode(new byte[]{}, 46), XorDecoder.decode(new byte[]{}, 37) + e.toString());
        }
        return false;
    }

    /**
     * Past the null-callback check, onSyncFinished runs exactly once on every path: the early
     * return for a missing account, the empty-cookie return and any exception, the last two
     * through the finally block.
     */
    public void syncCookies(CookieSyncCallback callback) {
        if (callback == null) {
            return;
        }

        QueryParams params = CookieHelper.parseOrderCookie(XorDecoder.decode(new byte[]{}, 62));
        String account = null;
        if (params != null) {
            account = params.getEffectiveValue();
            // The last saved account is used only when params exist but carry no value; when
            // params are null there is no fallback and the sync ends below.
            if (TextUtils.isEmpty(account)) {
                account = CookieEncryptUtil.getLastAccount(appContext);
                LOG.i(XorDecoder.decode(new byte[]{}, 196), StringDecryptorKt.decryptFromBase64(new byte[]{}, 224) + account);
                AccountManager.getInstance().reportMessage(account);
            }
        }

        if (TextUtils.isEmpty(account)) {
            LOG.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), StringDecryptorKt.decryptFromBase64(new byte[]{}, 157));
            callback.onSyncFinished();
            return;
        }

        try {
            String cookieStr = CookieEncryptUtil.decrypt(appContext, account);
            // This return is inside the try, so the finally block still notifies the callback.
            if (TextUtils.isEmpty(cookieStr)) {
                return;
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            Map<String, String> cookieMap = parseCookieString(cookieStr);
            // Each pair becomes a separate cookie, built as key plus separator plus value, on the
            // same URL.
            for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
                CookieManager.getInstance().setCookie(XorDecoder.decode(new byte[]{}, 194), entry.getKey() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 25) + entry.getValue());
            }

            // flush persists the cookies to storage and is only called on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            }
        } catch (Exception e) {
            LOG.e(XorDecoder.decode(new byte[]{}, 7), StringDecryptorKt.decryptFromBase64(new byte[]{}, 70) + e.toString());
        } finally {
            callback.onSyncFinished();
        }
    }

    /**
     * Reads the account that encryptAndSave recorded.
     */
    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(appContext);
    }
}

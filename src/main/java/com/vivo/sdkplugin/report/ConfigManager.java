/*
 * Process-wide registry of QueryParams entries used by the report code. register stores entries
 * keyed by their getPackage() value and records, for the host package, the key of the first entry;
 * getItem reads entries by key, and findByPackage goes through the package index to reach them.
 * init must run before register, because register reads the application context.
 */
package com.vivo.sdkplugin.report;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class ConfigManager {

    private static ConfigManager instance;

    private Context appContext;

    private HashMap<String, QueryParams> items;;

    private String currentPackage;

    private HashMap<String, String> packageIndex;

    /**
     * 获取实例对象
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }

        return instance;
    }

    private ConfigManager() {
        packageIndex = new HashMap<String, String>();

        items = new HashMap<String, QueryParams>();
    }

    /**
     * 通过 token 获取对象
     */
    public QueryParams getItem(String token) {
        return items.get(token);
    }

    public void setCurrentPackage(String packageName) {
        this.currentPackage = packageName;
    }

    public String getCurrentPackage() {
        return currentPackage;
    }

    /**
     * Only the first call takes effect; storing the application context avoids keeping an Activity
     * alive.
     */
    public void init(Context context) {
        if (appContext != null) {
            return;
        }

        appContext = context.getApplicationContext();
    }

    /**
     * Nothing is stored unless url equals this app's package name. Both entries are written while
     * holding the items lock; the optional second entry gets its own key, while packageIndex
     * remembers only the first entry's key.
     */
    public void register(String url, QueryParams item, QueryParams item2) {
        String tag = StringDecryptorKt.decryptFromBase64(
                new byte[]{},254) + url + XorDecoder.decode(
                        new byte[]{
                        },222) + appContext.getPackageName();
        LOG.i(XorDecoder.decode(
                new byte[]{
                },21),tag);

        if (appContext.getPackageName().equals(url) == false) {
            return;
        }

        synchronized (items) {
            items.put(item.getPackage(), item);
            if (item2 != null) {
                items.put(item2.getPackage(), item2);
            }
        }

        packageIndex.put(url, item.getPackage());
    }

    /**
     * Removes only the package-to-key mapping; entries stay in items, so getItem still finds them
     * by key.
     */
    public void unregister(String url, int asType) {
        packageIndex.remove(url);
    }

    /**
     * Two-step lookup: package name to key through packageIndex, then key to entry through items.
     * Gives null for an empty name, an empty index, an unknown package or an empty key.
     */
    public QueryParams findByPackage(String packageName) {
        QueryParams result = null;

        final int size = packageIndex.size();

        if (!TextUtils.isEmpty(packageName) && size > 0) {
            final String token = packageIndex.get(packageName);

            if (!TextUtils.isEmpty(token)) {
                result = items.get(token);
            }
        }
        return result;
    }
}

/*
 * Lazily creates one shared SharedPreferences holder, opened in private mode with the context from
 * GalbeTecHelper. getInstance uses double-checked locking on the volatile instance field, so at
 * most one instance is built.
 */
package com.vivo.mobilead.cache3;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.GalbeTecHelper;

public class PreferenceCache {
    private volatile static PreferenceCache instance = null;
    private SharedPreferences prefs;

    private PreferenceCache() {
        // If no context is available when the instance is built, prefs stays null for the life of
        // the singleton.
        if (GalbeTecHelper.from().getContext() != null) {
            prefs = GalbeTecHelper.from().getContext().getSharedPreferences(XorDecoder.decode(new byte[]{}, 78), Context.MODE_PRIVATE);
        }
    }

    public static PreferenceCache getInstance() {
        // The unsynchronized check skips the lock once the instance exists, and the second check
        // inside the lock stops two threads from each building one.
        if (instance == null) {
            synchronized (PreferenceCache.class) {
                if (instance == null) {
                    instance = new PreferenceCache();
                }
            }
        }
        return instance;
    }

    // Only reads the preferences field; has no other effect.
    public void prepare() {
        SharedPreferences ignored = prefs;
    }
}

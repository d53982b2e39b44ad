/*
 * Opens one private SharedPreferences file per process on first use with double-checked locking.
 * The volatile field lets other threads see the assigned reference. Only the context passed on the
 * first call is used.
 */
package com.vivo.ad.identifier;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

public class PreferenceHolder {
    private volatile static SharedPreferences preferences;

    @NonNull
    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            synchronized (PreferenceHolder.class) {
                if (preferences == null) {
                    preferences = context.getSharedPreferences(StringDecryptorKt.decrypt(new byte[]{}, 81), Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }
}

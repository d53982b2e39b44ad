/*
 * Wraps one SharedPreferences instance holding the identifier, its timestamp in milliseconds, and
 * a maximum age and refresh interval in seconds. Getters fall back to defaults when keys are
 * absent: null identifier, timestamp 0, 8 hours and 4 hours. Writes use apply, so later reads
 * through the same instance see them before they reach disk.
 */
package com.vivo.ad.identifier;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class IdentifierStore {
    @NonNull
    private SharedPreferences preferences;

    private IdentifierStore(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * With null preferences, the store falls back to PreferenceHolder's shared file, so the cache
     * and requester read the same state.
     */
    public static IdentifierStore of(Context context, @Nullable SharedPreferences preferences) {
        if (preferences == null) {
            preferences = PreferenceHolder.getPreferences(context);
        }
        return new IdentifierStore(preferences);
    }

    private SharedPreferences getPreferences() {
        return preferences;
    }

    public long getMaxAge() {
        // The default 28800 seconds is 8 hours.
        return getPreferences().getLong(XorDecoder.decode(new byte[]{}, 71), 28800L);
    }

    public void setTimestamp(long identifierAge) {
        getPreferences().edit().putLong(XorDecoder.decode(new byte[]{}, 68), identifierAge).apply();
    }

    public void saveIntervals(long maxAge, long refreshInterval) {
        // Non-positive values mean the reply omitted the field, so an edit with nothing to write
        // is skipped.
        if (maxAge <= 0 && refreshInterval <= 0) {
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        // Each interval is written on its own; for example, (-1, 7200) changes only the refresh
        // interval.
        if (maxAge > 0) {
            editor.putLong(XorDecoder.decode(new byte[]{}, 79), maxAge);
        }
        if (refreshInterval > 0) {
            editor.putLong(StringDecryptorKt.decrypt(new byte[]{}, 106), refreshInterval);
        }
        editor.apply();
    }

    public void saveIdentifier(String identifier, long timestamp) {
        getPreferences().edit().putString(XorDecoder.decode(new byte[]{}, 245), identifier)
                .putLong(StringDecryptorKt.decrypt(new byte[]{}, 93), timestamp).apply();
    }

    public long getRefreshInterval() {
        // The default 14400 seconds is 4 hours.
        return getPreferences().getLong(StringDecryptorKt.decrypt(new byte[]{}, 109), 14400L);
    }

    @Nullable
    public String getStoredIdentifier() {
        return getPreferences().getString(XorDecoder.decode(new byte[]{}, 143), null);
    }

    public long getTimestamp() {
        // The 0 default makes the computed age very large, so an entry with no timestamp counts as
        // expired.
        return getPreferences().getLong(StringDecryptorKt.decrypt(new byte[]{}, 53), 0);
    }
}

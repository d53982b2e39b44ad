/*
 * Reads the current sticky battery broadcast and copies five of its integer extras into a map
 * under encoded keys. It returns an empty map when no context is held or no broadcast matches. If
 * an exception is thrown, collection stops and whatever was stored so far is returned.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.mobilead.antifraud.context.ContextHolder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

public final class BatteryInfo {
    public static Map<String, Integer> getBatteryStatus() {
        Map<String, Integer> status = new HashMap<>();
        Context appContext = ContextHolder.context;
        if (appContext == null) return status;
        try {
            // Passing a null receiver does not subscribe to anything. Android just returns the
            // last sticky intent that matches the filter, or null if there is none.
            Intent battery = appContext.registerReceiver(null, new IntentFilter(StringDecryptorKt.decryptFromBase64(new byte[]{}, 254)));
            if (battery == null) return status;
            // Extras that are missing fall back to 0, except the one read on the scale line, which
            // defaults to 100.
            int batteryPct = battery.getIntExtra(StringDecryptorKt.decryptFromBase64(new byte[]{}, 179), 0);
            int pluggedStatus = battery.getIntExtra(XorDecoder.decode(new byte[]{}, 255), 0);
            int batteryScale = battery.getIntExtra(StringDecryptorKt.decryptFromBase64(new byte[]{}, 246), 100);
            int batteryStatus = battery.getIntExtra(StringDecryptorKt.decryptFromBase64(new byte[]{}, 226), 0);
            int usbPlugged = battery.getIntExtra(XorDecoder.decode(new byte[]{}, 247), 0);
            status.put(XorDecoder.decode(new byte[]{}, 10), batteryPct);
            status.put(XorDecoder.decode(new byte[]{}, 168), pluggedStatus);
            status.put(XorDecoder.decode(new byte[]{}, 105), batteryScale);
            status.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 253), batteryStatus);
            status.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 255), usbPlugged);
        } catch (Exception e) {

        }
        // On the empty and exception paths the map may hold fewer than five entries, so callers
        // must not assume every key is present.
        return status;
    }

}

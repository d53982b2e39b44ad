/*
 * Wraps an app-supplied NativeAdListener so that any Throwable thrown by one of its five callbacks
 * is caught and logged as a warning. The exception does not reach the code that called the
 * wrapper. Each method forwards one call unchanged, and each has its own log tag from an encoded
 * constant. A null wrapped listener also ends up logged, as a NullPointerException.
 */
package com.vivo.ad.nativecontrols;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.util.VOpenLog;

import java.util.List;

public class SafeNativeAdListener implements NativeAdListener {
    private NativeAdListener listener;

    public SafeNativeAdListener(NativeAdListener nativeAdListener) {
        this.listener = nativeAdListener;
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        try {
            this.listener.onADLoaded(list);
        } catch (Throwable e) {
            // Concatenating with the empty string turns a null message into the text "null", so
            // the log call never receives null.
            String message = "" + e.getMessage();
            VOpenLog.w(XorDecoder.decode(new byte[0], 119), message);
        }
    }

    @Override
    public void onAdClose() {
        try {
            this.listener.onAdClose();
        } catch (Throwable e) {
            String message = "" + e.getMessage();
            VOpenLog.w(XorDecoder.decode(new byte[0], 169), message);
        }
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        try {
            this.listener.onAdShow(nativeResponse);
        } catch (Throwable e) {
            String message = "" + e.getMessage();
            VOpenLog.w(StringDecryptorKt.decryptFromBase64(new byte[0], 64), message);
        }
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        try {
            this.listener.onClick(nativeResponse);
        } catch (Throwable e) {
            String message = "" + e.getMessage();
            VOpenLog.w(XorDecoder.decode(new byte[0], 79), message);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        try {
            this.listener.onNoAD(adError);
        } catch (Throwable e) {
            String message = "" + e.getMessage();
            VOpenLog.w(StringDecryptorKt.decryptFromBase64(new byte[0], 228), message);
        }
    }
}

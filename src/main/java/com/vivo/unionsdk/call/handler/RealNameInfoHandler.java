/*
 * Serves the real-name query by asking the SDK client for the user's identity status and age, then
 * turning the client's success or failure callback into a string map returned through the call's
 * own callback.
 */
package com.vivo.unionsdk.call.handler;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

public class RealNameInfoHandler implements CallHandler {
    @Override
    public void handle(ISdkClient client, SdkCall sdkCall) {
        // The call's context must be an Activity, or this cast throws.
        client.getRealNameInfo((Activity) sdkCall.getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isIdentify, int identifyAge) {
                Map<String, String> map = new HashMap<>();

                // Success fills three entries, all as strings: a true flag, the identification
                // status, and the age (for example, 18 becomes "18").
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 188), String.valueOf(true));
                map.put(XorDecoder.decode(new byte[]{}, 211), String.valueOf(isIdentify));
                map.put(XorDecoder.decode(new byte[]{}, 45), String.valueOf(identifyAge));

                sdkCall.getCallback().onSdkResult(map);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                Map<String, String> map = new HashMap<>();

                // The failure path puts only one entry, so no identity status or age is reported.
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 190), String.valueOf(true));
                sdkCall.getCallback().onSdkResult(map);
            }
        });
    }
}

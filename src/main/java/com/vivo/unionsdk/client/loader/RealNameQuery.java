/*
 * Client-side entry for the real-name query. It sends an SdkCall under a decoded call name, with
 * the Activity as context. The string map returned to its SdkCallback is then converted back into
 * calls on VivoRealNameInfoCallback.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

public class RealNameQuery {
    public static void queryRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        SdkCallback resultCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> map) {
                // The flag defaults to false, so a map without it is reported as a failure.
                boolean noBack = Helpers.stringToBoolean(map.get(XorDecoder.decode(new byte[]{}, 9)), false);

                if (noBack) {
                    boolean isIdentify = Helpers.stringToBoolean(map.get(StringDecryptorKt.decryptFromBase64(new byte[]{}, 34)), false);
                    // The age defaults to 0, so a successful result without an age reaches the
                    // callback as 0.
                    int identifyAge = Helpers.stringToInt(map.get(XorDecoder.decode(new byte[]{}, 14)), 0);
                    callback.onGetRealNameInfoSucc(isIdentify, identifyAge);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };

        // No thread is chosen here; the result arrives on whatever thread the handler's callback
        // runs on.
        SdkCall.newCall(XorDecoder.decode(new byte[]{}, 206))
                .withContext(activity)
                .setCallback(resultCallback)
                .call();
    }
}

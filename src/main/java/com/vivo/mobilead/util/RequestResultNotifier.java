/*
 * SafeRunnable that submits an HttpRequest built from the ad's URL and token, waits up to 800 ms
 * for its Integer code, and reports the outcome to an optional RequestCallback through
 * HandlerManager. Code 0 posts onSuccess. Any other code posts onFailure with error 402122,
 * carrying the ad's title and type array and its URL as ADID. A timeout or other exception also
 * yields a 402122 failure when a callback exists, and is otherwise only logged. Callbacks are
 * delivered by posting, never called directly on the worker thread.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.RequestCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class RequestResultNotifier extends SafeRunnable {
    public final AdData adData;
    public final RequestCallback callback;
    
    public RequestResultNotifier(AdData adData, RequestCallback callback) {
        this.adData = adData;
        this.callback = callback;
    }
    
    public void safelyRun() {
        String url = adData.getUrl();
        String token = adData.getToken();
        Future<Integer> future = ThreadUtil.submit(new HttpRequest(url, token, null));
        
        try {
            // Unboxes the Future's Integer. A null result throws here and the catch below treats
            // it as a failure.
            int statusCode = future.get(800, TimeUnit.MILLISECONDS);
            String resultCode = StringDecryptorKt.decryptFromBase64(new byte[]{}, 251);
            VADLog.i(resultCode, XorDecoder.decode(new byte[]{}, 178) + statusCode);
            if (callback != null) {
                if (statusCode == 0) {
                    HandlerManager.getInstance().post(new SafeRunnable() {
                        public void safelyRun() {
                            callback.onSuccess();
                        }
                    });
                } else {
                    // The error is built inside the posted runnable, so the ad's fields are read
                    // when that runnable runs.
                    HandlerManager.getInstance().post(new SafeRunnable() {
                        public void safelyRun() {
                            String title = adData.getDisplayTitle();
                            int[] typeArray = adData.getTypeArray();
                            AdError error = new AdError(402122,
                                    XorDecoder.decode(new byte[]{},
                                            109), title, typeArray);
                            error.setADID(adData.getUrl());
                            callback.onFailure(error);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Unlike the non-zero branch, this path builds the error before posting, on the worker
            // thread.
            if (callback != null) {
                String title = adData.getDisplayTitle();
                int[] typeArray = adData.getTypeArray();
                final AdError error = new AdError(402122, XorDecoder
                        .decode(new byte[]{}, 80), title, typeArray);
                error.setADID(adData.getUrl());
                HandlerManager.getInstance().post(new SafeRunnable() {
                    public void safelyRun() {
                        callback.onFailure(error);
                    }
                });
            } else {
                // With no callback, the failure is only logged, with the exception message
                // appended to a prefix.
                String prefix = StringDecryptorKt.decryptFromBase64(
                        new byte[]{}, 219);
                String errorMsg = e.getMessage();
                String error = prefix + errorMsg;
                String resultCode = XorDecoder.decode(new byte[]{}, 226);
                VADLog.e(resultCode, error);
            }
        }
    }
}

/*
 * SafeRunnable that submits an HttpRequest for url with a wrapping callback and waits up to
 * timeoutMillis. Whichever comes first reports once to the caller's RequestCallback: the request's
 * own success or failure, or the wait ending in an exception. The finished flag enforces that
 * single report, since each path checks and sets it before posting through HandlerManager. On
 * success, the cached entry size for url is stored on the ad as its start time. If the wait fails
 * first, a 402110 error with the ad's source id, title and type array is posted.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.RequestCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TimedRequest extends SafeRunnable {
    private boolean finished = false;
    public final long timeoutMillis;
    public final AdData adData;
    public final String url;
    public final RequestCallback callback;
    
    public TimedRequest(AdData adData, String url, RequestCallback callback, long timeoutMillis) {
        this.adData = adData;
        this.url = url;
        this.callback = callback;
        this.timeoutMillis = timeoutMillis;
    }
    
    public void safelyRun() {
        // The ad's getUrl() value, or an empty string when there is no ad, becomes the request's
        // first argument.
        String userAgent = "";
        if (adData != null) {
            userAgent = adData.getUrl();
        }
        
        RequestCallback wrappedCallback = new RequestCallback() {
            public void onFailure(AdError error) {
                if (!finished) {
                    finished = true;
                    HandlerManager.getInstance().post(new SafeRunnable() {
                        public void safelyRun() {
                            callback.onFailure(error);
                        }
                    });
                }
            }
            
            // The ResourceCache entry size is read before posting, so it reflects the cache at the
            // moment the request reported success.
            public void onSuccess() {
                if (!finished) {
                    finished = true;
                    if (adData != null) {
                        long entrySize = ResourceCache.getInstance()
                                .getEntrySize(url);
                        adData.setStartTime(entrySize);
                    }
                    
                    HandlerManager.getInstance().post(new SafeRunnable() {
                        public void safelyRun() {
                            callback.onSuccess();
                        }
                    });
                }
            }
        };
        
        Future<Integer> result = ThreadUtil
                .submit(new HttpRequest(userAgent, url, wrappedCallback));
        
        try {
            // The returned code is ignored, and a normal return leaves the reporting to
            // wrappedCallback.
            result.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            String msg = StringDecryptorKt.decryptFromBase64(new byte[]{}, 54);
            String timeoutMsg = StringDecryptorKt.decryptFromBase64(new byte[]{}, 126);
            VADLog.i(msg, timeoutMsg);
            // Covers timeout, interruption and execution failure. If the request has already
            // reported, finished is set and nothing more is posted.
            if (!finished) {
                finished = true;
                HandlerManager.getInstance().post(new SafeRunnable() {
                    public void safelyRun() {
                        // When adData is null, the error gets empty strings and a null type array.
                        String sourceId = "";
                        String displayTitle = "";
                        int[] typeArray = null;
                        if (adData != null) {
                            sourceId = adData.getSourceId();
                            displayTitle = adData.getDisplayTitle();
                            typeArray = adData.getTypeArray();
                        }
                        
                        int code = 402110;
                        String msg = XorDecoder.decode(new byte[]{}, 135);
                        AdError error = new AdError(code, msg, sourceId, displayTitle, typeArray);
                        callback.onFailure(error);
                    }
                });
            }
        }
    }
}

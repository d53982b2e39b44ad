/*
 * SafeRunnable that submits one HttpRequest for url to ThreadUtil's executor and waits at most 800
 * ms for its Integer result. It logs the result code, then logs one of two messages depending on
 * whether the code is 0. Timeouts, interruption and any other exception are caught and only
 * logged. Nothing is returned to a caller, and no cancel is issued when the wait times out.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ConnectivityPinger extends SafeRunnable {
    public final String url;
    
    public ConnectivityPinger(String url) {
        this.url = url;
    }
    
    public void safelyRun() {
        String originalUrl = url;
        String requestKey = XorDecoder.decode(new byte[]{}, 94);
        Future<Integer> future = ThreadUtil.submit(new HttpRequest(requestKey, originalUrl, null));
        
        try {
            // A code of 0 counts as success and any other code takes the else branch. A null
            // result would throw on intValue and is then logged by the catch below.
            Integer statusCode = (Integer) future.get(800, TimeUnit.MILLISECONDS);
            boolean isSuccess = statusCode.intValue() == 0;
            
            String logTag = StringDecryptorKt.decryptFromBase64(new byte[]{}, 195);
            String logTag2 = XorDecoder.decode(new byte[]{}, 152);
            VADLog.i(logTag, logTag2 + statusCode);
            
            if (isSuccess) {
                VADLog.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 126),
                        StringDecryptorKt.decryptFromBase64(new byte[]{}, 249));
            } else {
                VADLog.i(XorDecoder.decode(new byte[]{},
                        206), XorDecoder.decode(new byte[]{}, 142));
            }
        } catch (Exception e) {
            VADLog.i(XorDecoder.decode(new byte[]{}, 162),
                    XorDecoder.decode(new byte[]{}, 115));
        }
    }
}

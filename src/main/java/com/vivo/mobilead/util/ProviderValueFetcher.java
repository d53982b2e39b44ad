/*
 * Reads one string from a content provider call on a worker thread and waits for it only as long
 * as a timeout chosen by load type allows. getWithTimeout submits queryProviderValue through
 * ThreadUtil and maps the load type to one of the millisecond timeouts held on the shared
 * instance, which the setters can change. Timeouts and exceptions yield the empty string, while a
 * returned bundle lacking the key yields null.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.net.Uri;
import android.os.Bundle;

import com.vivo.mobilead.manager.GalbeTecHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ProviderValueFetcher {

    /**
     * Default wait in milliseconds for load type 3. The other fields serve types 2, 4, 5 and 9,
     * and type 2's value is also the fallback for unlisted types.
     */
    private int timeoutCase3 = 50;

    private int timeoutCase2 = 10;

    private int timeoutCase4 = 20;

    private int timeoutCase5 = 20;
    private int timeoutCase9 = 20;
    private static String TAG = "SdCardUtils";

    private ProviderValueFetcher() {
    }

    /**
     * -1 means keep the current value; any other number replaces it. A value of 0 makes get time
     * out unless the query has already finished.
     */
    public void setTimeoutCase3(int timeoutCase3) {
        if (timeoutCase3 == -1) {
            return;
        }
        this.timeoutCase3 = timeoutCase3;
    }

    public void setTimeoutCase9(int timeoutCase9) {
        if (timeoutCase9 == -1) {
            return;
        }
        this.timeoutCase9 = timeoutCase9;
    }

    public void setTimeoutCase4(int timeoutCase4) {
        if (timeoutCase4 == -1) {
            return;
        }
        this.timeoutCase4 = timeoutCase4;
    }

    public void setTimeoutCase5(int timeoutCase5) {
        if (timeoutCase5 == -1) {
            return;
        }
        this.timeoutCase5 = timeoutCase5;
    }

    public void setTimeoutCase2(int timeoutCase2) {
        if (timeoutCase2 == -1) {
            return;
        }
        this.timeoutCase2 = timeoutCase2;
    }

    public void setTimeoutCase11(int timeoutCase11) {
        if (timeoutCase11 == -1) {
            return;
        }
    }

    public static class InstanceHolder {
        private static final ProviderValueFetcher instance = new ProviderValueFetcher();

        public static ProviderValueFetcher getInstance() {
            return instance;
        }
    }

    public static ProviderValueFetcher getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 按加载类型限时查询, 若超时或异常，返回""
     */
    public String getWithTimeout(int loadType) {
        String result = "";
        try {
            // The future is not cancelled when the wait times out, so the query may keep running
            // after this method has returned.
            Future<String> future = ThreadUtil.submit(new Callable<String>() {
                @Override
                public String call() {
                    return queryProviderValue();
                }
            });
            long timeout;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Every branch waits in milliseconds. For example, load type 3 waits up to 50 ms by
            // default, while type 2 or an unlisted type such as 11 waits 10 ms.
            switch (loadType) {
                case 9:
                    timeout = timeoutCase9;
                    timeUnit = TimeUnit.MILLISECONDS;
                    break;
                case 3:
                    timeout = timeoutCase3;
                    timeUnit = TimeUnit.MILLISECONDS;
                    break;
                case 4:
                    timeout = timeoutCase4;
                    timeUnit = TimeUnit.MILLISECONDS;
                    break;
                case 5:
                    timeout = timeoutCase5;
                    timeUnit = TimeUnit.MILLISECONDS;
                    break;
                case 2:
                default:
                    timeout = timeoutCase2;
                    timeUnit = TimeUnit.MILLISECONDS;
                    break;
            }
            // Blocks the calling thread for up to the chosen timeout.
            result = future.get(timeout, timeUnit);
        } catch (ExecutionException e) {
            VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 37) + e.getMessage());
        } catch (InterruptedException e) {
            VADLog.e(TAG, StringDecryptorKt.decode(new byte[]{}, 178) + e.getMessage());
        } catch (TimeoutException e) {
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 6) + e.getMessage());
            return "";
        }
        return result;
    }

    private String queryProviderValue() {
        // Without a context there is nothing to query, so the provider is not touched.
        if (GalbeTecHelper.from().getContext() == null) {
            return "";
        }
        try {
            Uri uri = Uri.parse(StringDecryptorKt.decode(new byte[]{}, 129));
            // Calls a provider method with no argument and no extras. The value is read from one
            // key of the returned bundle, which gives null if that key is absent.
            Bundle bundle = GalbeTecHelper.from().getContext().getContentResolver().call(uri,
                    StringDecryptorKt.decode(new byte[]{}, 229), null, null);
            if (bundle != null) {
                return bundle.getString(XorDecoder.decode(new byte[]{}, 136));
            }
        } catch (Exception e) {
            // Exceptions from the call are logged without details and become the empty string.
            VADLog.e(TAG, XorDecoder.decode(new byte[]{}, 181));
        }
        return "";
    }
}

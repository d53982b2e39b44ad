/*
 * Routes bid outcomes onto one shared background thread and reports them as ad events. The
 * from-params entry points pull integer and string values out of a loose map, fall back to -1 or
 * an empty string, and hand them to the post methods. Those queue a task on BackgroundHandler that
 * calls the matching handle method, which reports an event and then reads an int setting through
 * abortRequest. cacheEncodedValue separately turns an int into text and keeps it in the static
 * cache map under its key.
 */
package app.util;

import ad.sdk.core.impl.feed.model.AdData;
import app.core.AppComponent;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;
import app.report.AdInfo;
import app.report.EventDispatcher;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BidDispatcher {
    public static final String logTag = StringDecryptorKt.decryptFromBase64(new byte[]{},115);
    public static final Set<String> pendingKeys = new HashSet<>();
    /**
     * Filled by cacheEncodedValue; a later call with the same key replaces the earlier value.
     */
    public static final Map<String, String> cache = new HashMap<>();

    /**
     * The static initializer runs on first use of handler, so the worker thread is created and
     * started once, and every posted task then runs in order on that single thread.
     */
    public static class BackgroundHandler {
        public static final Handler handler;
        static {
            HandlerThread handlerThread = new HandlerThread(StringDecryptorKt.decryptFromBase64(new byte[]{},211));
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }
    /**
     * Null or empty keys are skipped. If encodeValue throws, the error is logged and the cache is
     * left unchanged.
     */
    public static void cacheEncodedValue(String key, int param) {
        String formatted;
        if (TextUtils.isEmpty(key)) return;
        try {
            formatted = encodeValue(param);
            Logger.logInfoArgs(logTag, StringDecryptorKt.decryptFromBase64(new byte[]{},85), new Object[]{formatted});
            cache.put(key, formatted);
        } catch (StringDecryptor.DecodeException ex) {
            Logger.logError(logTag, XorDecoder.decode(new byte[]{},86) + ex.getMessage(), ex);
        }
    }
    /**
     * Returns as soon as the task is queued; handleBidFailure then runs later on the background
     * thread, not on the caller's.
     */
    public static void postHandleBidResult(int param, int param4, AdData adData, String key, AdInfo adInfo, IBidding child) {
        Runnable task;
        task = new Runnable() {
            @Override
            public void run() {

                handleBidFailure(param, param4, adData, key, adInfo, child);
                throw null;
            }
        };
        BackgroundHandler.handler.post(task);
    }
    // Never returns normally.
    public static boolean abortRequest() {
        AppComponent.getInstance()
                .getSettings()
                .getInt(XorDecoder.decode(new byte[]{},227), 0);
        throw null;
    }

    public static void handleBidResult(int param, int param2, String key, String dataKey, AdData adData, AdInfo adInfo, IBidding child) {
        // Reports event 1408005 carrying param2 as its value, then goes through abortRequest.
        EventDispatcher.reportWithValue(1408005, adInfo, param2);
        abortRequest();
        throw null;
    }

    public static void handleBidFailure(int param2, int param3, AdData adData, String str, AdInfo adInfo, IBidding iBidding) {
        // Unlike handleBidResult, this report carries no value.
        EventDispatcher.report(1408004, adInfo);
        abortRequest();
        throw null;
    }

    public static void sendBidResult(int code, int attempts, String identifier, String dataKey, AdData adData, AdInfo adInfo, IBidding iBidding) {
        // Runs on the calling thread; postSendBidResult is the variant that queues this on the
        // background handler.
        handleBidResult(code, attempts, identifier, dataKey, adData, adInfo, iBidding);
        throw null;
    }
    public static void postBidResult(int code, AdData adData, String str, AdInfo adInfo, IBidding iBidding) {
        // Passes -1 as the second value, the same default getIntParam gives for a missing entry.
        postHandleBidResult(code, -1, adData, str, adInfo, iBidding);
    }

    public static String encodeValue(int value) throws StringDecryptor.DecodeException {
        // The int is first turned into decimal text, so 42 becomes "42", and that text goes
        // through decodeString, whose DecodeException reaches the caller.
        return StringDecryptor.decodeString(String.valueOf(value));
    }

    /**
     * Only a boxed Integer counts: a null map, a missing key or a value of another type, such as
     * the Long 5L or the String "5", all yield -1.
     */
    public static int getIntParam(Map<String, Object> stringObjectMap, String n) {
        if (stringObjectMap != null) {
            Object o = stringObjectMap.get(n);
            if (o instanceof Integer) {
                return (Integer) o;
            }
        }

        return -1;
    }

    /**
     * Same rule as getIntParam but for strings, with the empty string as the fallback.
     */
    public static String getStringParam(Map<String, Object> stringObjectMap, String n) {
        if (stringObjectMap != null) {
            Object o = stringObjectMap.get(n);
            if (o instanceof String) {
                return (String) o;
            }
        }
        return "";
    }
    public static void postSendBidResult(int code, int attempts, String identifier, String dataKey, AdData adData, AdInfo adInfo, IBidding iBidding) {
        Handler handlerWrapper = BackgroundHandler.handler;
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                sendBidResult(code, attempts, identifier, dataKey, adData, adInfo, iBidding);
                throw null;
            }
        });
    }

    public static void sendFromParams(Map<String, Object> stringObjectMap, AdData adData, String n, AdInfo adInfo, IBidding httpRequester) {
        int int1 = getIntParam(stringObjectMap, StringDecryptorKt.decryptFromBase64(new byte[]{},187));
        int int2 = getIntParam(stringObjectMap, StringDecryptorKt.decryptFromBase64(new byte[]{},21));
        // Values absent from the map arrive here as -1.
        postHandleBidResult(int1, int2, adData, n, adInfo, httpRequester);
    }

    public static void postFromParams(Map<String, Object> params, String dataKey, AdData adData, AdInfo adInfo, IBidding listener) {
        int firstValue = getIntParam(params, XorDecoder.decode(new byte[]{}, 225));
        int secondValue = getIntParam(params,StringDecryptorKt.decryptFromBase64(new byte[]{},189));
        String textValue = getStringParam(params,XorDecoder.decode(new byte[]{},178));
        // Absent ints arrive as -1 and an absent string as ""; the send happens later on the
        // background thread.
        postSendBidResult(firstValue, secondValue, textValue, dataKey, adData, adInfo, listener);
    }



}

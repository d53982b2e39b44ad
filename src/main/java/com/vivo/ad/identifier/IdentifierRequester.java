/*
 * Creates a random request id and stores it as the identifier with the current timestamp. It then
 * queues a ContentProvider call on a single background thread. The provider's reply bundle carries
 * a JSON string, and its two interval fields are written back to the store. Every exception is
 * logged and swallowed, and a failure log line follows when no non-empty reply arrived.
 */
package com.vivo.ad.identifier;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifierRequester {
    /**
     * Created lazily by startRequest. The shown caller reaches that check while holding the
     * IdentifierCache class lock.
     */
    private static ExecutorService executor;

    /**
     * 启动请求
     *
     * @param context   Application的Context
     * @param store     用于存储配置的IdentifierStore
     * @param timestamp 当前的系统时间戳
     * @return 返回请求的id
     */
    public static String startRequest(final Context context, final IdentifierStore store, long timestamp) {
        // The id is the decimal string of a non-negative int. The one exception is
        // Integer.MIN_VALUE, which Math.abs leaves negative.
        final String requestId = Integer.toString(Math.abs(new Random().nextInt()));
        // Saving before submitting means a cache lookup during the fetch already sees a fresh
        // entry.
        store.saveIdentifier(requestId, timestamp);
        // 单线程的线程池，开启一个线程完成请求
        if (executor == null) {
            // Core size 0, maximum 1 and an unbounded queue mean requests run one at a time in
            // submission order. The single worker exits after 3 seconds idle.
            executor = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetch(context, requestId, store);
            }
        });
        return requestId;
    }

    /**
     * 通过ContentProvider请求标识符配置
     *
     * @param context   Application的Context
     * @param requestId 当前请求的id
     * @param store     用于存储配置的IdentifierStore
     */
    public static void fetch(Context context, String requestId, IdentifierStore store) {
        // Runs on the executor thread, never on the caller's thread.
        queryProvider(context, requestId, store);
    }

    private static void queryProvider(Context context, String requestId, IdentifierStore store) {
        boolean success = false;
        try {
            Uri uri = Uri.parse(XorDecoder.decode(new byte[]{}, 111));
            Bundle params = new Bundle();
            params.putString(StringDecryptorKt.decrypt(new byte[]{}, 75), requestId);
            // ContentResolver.call blocks the worker until the provider answers. Any exception it
            // throws lands in the outer catch.
            Bundle result = context.getContentResolver().call(uri, StringDecryptorKt.decrypt(new byte[]{}, 62), null, params);
            if (result != null) {
                String string = result.getString(StringDecryptorKt.decrypt(new byte[]{}, 188));
                DebugLog.debug(StringDecryptorKt.decrypt(new byte[]{}, 250), StringDecryptorKt.decrypt(new byte[]{}, 101) + string);
                // Success means only that the reply string is non-empty; it stays true even if the
                // JSON parse below fails.
                success = !TextUtils.isEmpty(string);
                // 解析返回的JSON并保存其中的间隔时间
                // 字符串是否为空
                if (!TextUtils.isEmpty(string)) {
                    try {
                        JSONObject identifierJson = new JSONObject(string);
                        int error = identifierJson.optInt(StringDecryptorKt.decrypt(new byte[]{}, 238));
                        String oaid = identifierJson.optString(XorDecoder.decode(new byte[]{}, 11));
                        // Missing fields default to -1, which saveIntervals ignores, so earlier or
                        // default intervals stay in force.
                        long maxIdentifierAge = identifierJson.optLong(StringDecryptorKt.decrypt(new byte[]{}, 26), -1);
                        long minTrackingInterval = identifierJson.optLong(XorDecoder.decode(new byte[]{}, 125), -1);
                        // 获取最新的间隔时间
                        store.saveIntervals(maxIdentifierAge, minTrackingInterval);
                        DebugLog.debug(StringDecryptorKt.decrypt(new byte[]{}, 131), StringDecryptorKt.decrypt(new byte[]{}, 109)
                                + error + StringDecryptorKt.decrypt(new byte[]{}, 124) + oaid
                                + XorDecoder.decode(new byte[]{}, 46) + maxIdentifierAge
                                + StringDecryptorKt.decrypt(new byte[]{}, 251) + minTrackingInterval);
                    } catch (JSONException e) {
                        // Parse errors are logged here, but success is already true, so no failure
                        // line is logged below.
                        DebugLog.error(StringDecryptorKt.decrypt(new byte[]{}, 135), XorDecoder.decode(new byte[]{}, 44), e);
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.error(XorDecoder.decode(new byte[]{}, 85), StringDecryptorKt.decrypt(new byte[]{}, 117), e);
        }

        // Reached with success false when the bundle is null, the string is empty, or an exception
        // came before success was set.
        if (!success) {
            DebugLog.debug(XorDecoder.decode(new byte[]{}, 6), XorDecoder.decode(new byte[]{}, 225));
        }
    }
}

/*
 * Returns the cached identifier when one is stored and its age in seconds is within the stored
 * maximum age. Otherwise it starts a background fetch and returns the new request id. The method
 * is synchronized on the class. startRequest stores the request id with a fresh timestamp before
 * returning. A concurrent caller therefore sees a valid entry and does not start a second request.
 */
package com.vivo.ad.identifier;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class IdentifierCache {
    public static synchronized String getCachedIdentifier(Context context, SharedPreferences preferences) {
        /*
         * 主要的配置变量项，使用SharedPreferences管理
         *  @identifier 保存当前设备的唯一标识符
         *  @timestamp 时间戳，记录最近一次保存或刷新的时间
         *  @refreshInterval 刷新间隔（秒），如果缓存时长超过该值，将会更新时间戳（默认4小时）
         *  @identifierAge 标识符的有效期（秒），如果缓存时长超过该值，将会发起一次异步获取的请求（默认8小时）
         */
        IdentifierStore store = IdentifierStore.of(context, preferences);
        long timestamp = System.currentTimeMillis(); //Current time in milliseconds

        String identifier = store.getStoredIdentifier();
        long savedTimestamp = store.getTimestamp();
        // Math.abs counts a clock set backwards as elapsed time too. For example, saved 1,000,000
        // ms and now 990,000 ms gives 10 seconds.
        long timeAgo = Math.abs(timestamp - savedTimestamp) / 1000;
        // A null or empty identifier always forces a request. A request id saved by startRequest
        // counts as an identifier here, so later calls within the maximum age return that id.
        if (!TextUtils.isEmpty(identifier) && timeAgo <= store.getMaxAge()) {
            // 已经有了标识符缓存
            if (timeAgo > store.getRefreshInterval()) {
                // 保存最新的时间
                store.setTimestamp(timestamp);
                if (DebugLog.enabled) {
                    DebugLog.debug(XorDecoder.decode(new byte[]{}, 30), XorDecoder.decode(new byte[]{}, 93) + identifier
                            + StringDecryptorKt.decrypt(new byte[]{}, 170) + savedTimestamp
                            + XorDecoder.decode(new byte[]{}, 183) + store.getRefreshInterval());
                }
            } else {
                if (DebugLog.enabled) {
                    DebugLog.debug(StringDecryptorKt.decrypt(new byte[]{}, 213), StringDecryptorKt.decrypt(new byte[]{}, 91) + identifier
                            + StringDecryptorKt.decrypt(new byte[]{}, 185) + savedTimestamp
                            + StringDecryptorKt.decrypt(new byte[]{}, 158) + store.getRefreshInterval());
                }
            }

            return identifier;
        } else {
            // 需要重新获取
            String requestId = IdentifierRequester.startRequest(context, store, timestamp);
            if (DebugLog.enabled) {
                DebugLog.debug(XorDecoder.decode(new byte[]{}, 151), StringDecryptorKt.decrypt(new byte[]{}, 145) + requestId
                        + XorDecoder.decode(new byte[]{}, 192) + savedTimestamp
                        + StringDecryptorKt.decrypt(new byte[]{}, 56) + store.getMaxAge());
            }
            return requestId;
        }
    }
}

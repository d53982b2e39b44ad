package com.vivo.ad.identifier;

import android.content.Context;
import android.content.SharedPreferences;

public class IdentifierProvider {
    /**
     * 获取当前设备的唯一标识符。
     *
     * @param context Context
     * @return 1. 如果缓存的设备标识符有效，则会直接返回，这个过程是同步的。
     * 2. 否则，会启动一次异步请求，并返回该请求的id。
     */
    public static String getIdentifier(Context context) {
        return getIdentifier(context, null);
    }

    /**
     * 获取当前设备的唯一标识符。
     *
     * @param context     Context
     * @param preferences 用于记录设备标识符的SharedPreferences，如果为空则会使用默认值
     * @return 1. 如果缓存的设备标识符有效，则会直接返回，这个过程是同步的。
     * 2. 否则，会启动一次异步请求，并返回该请求的id。
     */
    public static String getIdentifier(Context context, SharedPreferences preferences) {
        return IdentifierCache.getCachedIdentifier(context.getApplicationContext(), preferences);
    }
}

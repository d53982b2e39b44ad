/*
 * A static gate for Android logcat output: each level method checks the enabled flag and a numeric
 * level threshold before formatting and writing. Messages pass through formatMessage, which
 * flattens String array arguments with join, applies String.format and prefixes the current thread
 * id. Level and enabled state are shared by all callers.
 */
package com.vivo.mobilead.antifraud.codec;

import obfuscation.strings.decoding.runtime.support.StringDecoder;
import obfuscation.strings.decoding.runtime.support.TextDecoder;

import android.util.Log;

/**
 * 日志记录类，封装了日志的级别和启用状态。
 * 方法：
 * - setLevel：设置日志级别
 * - setEnabled：设置是否启用日志
 * - verbose：记录详细日志
 * - debug：记录调试日志
 * - info：记录信息日志
 * - warn：记录警告日志
 * - error：记录错误日志
 * - errorUnconditional：不受启用状态限制地记录错误日志
 * - formatMessage：格式化日志消息
 * - join：连接字符串数组为一个字符串
 */
public final class Logger {
    /**
     * A call writes only when this value is at or below the method's own number, from 2 for
     * verbose to 6 for error; starting at 5, warn passes (5 <= 5) but info does not (5 <= 4 is
     * false).
     */
    private static int level;
    /**
     * Starts false, so every method except errorUnconditional writes nothing until it is set.
     */
    private static boolean enabled;
    public static String tag;

    static {
        tag = StringCodec.decodeInvertedHex(StringDecoder.decode(new byte[]{}, 107));
        level = 5;
    }

    public static void logThrowable(Throwable exception) {
        if (enabled) {
            exception.printStackTrace();
        }
    }

    private static void setLevel(int newLevel) {
        level = newLevel;
    }

    private static void setEnabled(boolean value) {
        enabled = value;
    }

    private static void verbose(String logTag, String pattern, Object... args) {
        if (enabled && level <= 2) {
            Log.v(logTag, formatMessage(pattern, args));
        }
    }

    public static void debug(String logTag, String pattern, Object... args) {
        if (enabled && level <= 3) {
            Log.d(logTag, formatMessage(pattern, args));
        }
    }

    public static void info(String logTag, String pattern, Object... args) {
        if (enabled && level <= 4) {
            Log.i(logTag, formatMessage(pattern, args));
        }
    }

    public static void warn(String logTag, String pattern, Object... args) {
        if (enabled && level <= 5) {
            Log.w(logTag, formatMessage(pattern, args));
        }
    }

    /**
     * Unlike error, this checks only the level and ignores the enabled flag.
     */
    private static void errorUnconditional(String logTag, String pattern, Object... args) {
        if (level <= 6) {
            Log.e(logTag, formatMessage(pattern, args));
        }
    }

    public static void error(String logTag, String pattern, Object... args) {
        if (enabled && level <= 6) {
            Log.e(logTag, formatMessage(pattern, args));
        }
    }

    // String array arguments are joined first; the result is prefixed with the current thread id.
    private static String formatMessage(String pattern, Object... args) {
        // The caller's varargs array is changed in place, so a String[] argument prints as joined
        // text instead of an array identity under %s.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String[]) {
                args[i] = join((String[]) args[i]);
            }
        }
        String message = String.format(pattern, args);
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, 220));
        stringBuilder.append(Thread.currentThread().getId());
        stringBuilder.append(TextDecoder.decode(new byte[]{}, 255));
        stringBuilder.append(message);
        return stringBuilder.toString();
    }

    private static String join(String[] values) {
        // An empty array returns early, which keeps values[length] below from indexing at -1.
        if (values.length == 0) {
            return StringDecoder.decode(new byte[]{}, 248);
        }
        StringBuilder stringBuilder = new StringBuilder(TextDecoder.decode(new byte[]{}, 150));
        // For {"a","b"}, length is 1: the loop appends "a" and one separator, then "b" and the
        // closing text follow.
        int length = values.length - 1;
        for (int i = 0; i < length; i++) {
            stringBuilder.append(values[i]);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, 195));
        }
        stringBuilder.append(values[length]);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 251));
        return stringBuilder.toString();
    }
}

/*
 * Static logging front end that forwards to VLog, with PRE_TAG prefixed to each tag, only while
 * debug mode or the log control switch is on. The static initializer sets the switch once at class
 * load. It does this by reflectively calling a no-argument method on a class, both named by
 * decoded strings, and setLogCtrlOpen can override the result at any time afterwards. Every d, e,
 * i, v, w and print overload checks the same two flags on each call, so a change takes effect on
 * the next message.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.util.Log;

import com.vivo.baselib.common.TagLogger;

import java.lang.reflect.Method;

import vivo.util.VLog;

public final class VADLog {

    private static String PRE_TAG = "";

    private static boolean sIsDebug = false;
    /**
     * volatile so that a value written by setLogCtrlOpen on one thread is seen by logging calls on
     * other threads.
     */
    private static volatile boolean logCtrlOpen = false;

    // Reads the log switch reflectively; any failure is reported instead.
    static {
        Class<?> logClz = null;
        try {
            logClz = Class.forName(XorDecoder.decode(new byte[]{}, 102));
        } catch (Throwable e) {
            TagLogger.logError(PRE_TAG, XorDecoder.decode(new byte[]{}, 63));
        }
        if (logClz != null) {
            String methodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 202);
            try {
                Method isLogCtrlOpen = logClz.getMethod(methodName);

                // A null receiver works only for a static method; a non-Boolean result fails the
                // cast and, like a missing class or method, lands in a catch that leaves the
                // switch false.
                Object object = isLogCtrlOpen.invoke(null);

                if (object != null) {
                    logCtrlOpen = (Boolean) object;
                }

            } catch (Throwable e) {
                TagLogger.logError(PRE_TAG, XorDecoder.decode(new byte[]{}, 63));
            }
        }
    }

    /**
     * 输出debug日志
     */
    public static void d(String tag, String msg) {
        if (sIsDebug || logCtrlOpen) {
            VLog.d(PRE_TAG + tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable t) {
        if (sIsDebug || logCtrlOpen) {
            VLog.d(PRE_TAG + tag, msg, t);
        }
    }

    public static void e(String tag, String msg) {
        if (sIsDebug || logCtrlOpen) {
            VLog.e(PRE_TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (sIsDebug || logCtrlOpen) {
            VLog.e(PRE_TAG + tag, msg, t);
        }
    }

    public static void i(String tag, String msg) {
        if (sIsDebug || logCtrlOpen) {
            VLog.i(PRE_TAG + tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable t) {
        if (sIsDebug || logCtrlOpen) {
            VLog.i(PRE_TAG + tag, msg, t);
        }
    }

    public static void print(String tag, Throwable error) {
        if (sIsDebug || logCtrlOpen) {
            // Logs the full stack trace text at error level rather than passing the Throwable
            // itself.
            VLog.e(PRE_TAG + tag, Log.getStackTraceString(error));
        }
    }

    public static void print(Throwable error) {
        if (sIsDebug || logCtrlOpen) {
            // Same as the tagged form but with a fixed decoded tag.
            VLog.e(PRE_TAG + StringDecryptorKt.decryptFromBase64(new byte[]{}, 184), Log.getStackTraceString(error));
        }
    }

    public static void setLogCtrlOpen(boolean logCtrlOpen) {
        VADLog.logCtrlOpen = logCtrlOpen;
    }

    public static void v(String tag, String msg) {
        if (sIsDebug || logCtrlOpen) {
            VLog.v(PRE_TAG + tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable t) {
        if (sIsDebug || logCtrlOpen) {
            VLog.v(PRE_TAG + tag, msg, t);
        }
    }

    public static void w(String tag, String msg) {
        if (sIsDebug || logCtrlOpen) {
            VLog.w(PRE_TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable t) {
        if (sIsDebug || logCtrlOpen) {
            VLog.w(PRE_TAG + tag, msg, t);
        }
    }
}

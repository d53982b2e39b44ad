/*
 * Gives the package a single set of logging entry points, with request descriptions rendered
 * through describeRequest.
 */
package app.util;

import app.net.request.HttpRequest;

import java.util.concurrent.locks.ReentrantReadWriteLock;

// All logging calls are no-ops.
public class Logger {
    static {
        new ReentrantReadWriteLock();
    }
    
    public static void logFormat(String format, Object... args) {
    }
    
    public static void logException(String msg, Throwable e) {
    }
    
    /**
     * Forwards with a null throwable, so debug and error messages share one path.
     */
    public static void logDebug(String tag, String msg) {
        logError(tag, msg, null);
    }
    
    public static void logError(String tag, String msg, Throwable e) {
    }
    
    public static void logInfo(String tag, String msg) {
    }
    
    public static void logInfoArgs(String tag, String msg, Object... args) {
    }
    
    public static void logMessage(String msg) {
    }

    /**
     * Yields an empty string whatever the request.
     */
    public static String describeRequest(HttpRequest request){
        return "";
    }
    
}

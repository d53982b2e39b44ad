/*
 * Wraps EventDispatcher.report without ad info, filling the value, status or params slots that a
 * caller does not supply with null.
 */
package app.util;

import app.report.EventDispatcher;
import app.report.LogParams;

public class SimpleReporter {
    public static void reportWithParams(int codeType, int value, int status, LogParams params) {
        EventDispatcher.report(codeType, null, value, status, params);
    }

    public static void reportEventCode(int codeType, int status) {
        EventDispatcher.report(codeType, null, null, status, null);
    }

    public static void reportWithCount(int codeType, int value, int status) {
        EventDispatcher.report(codeType, null, value, status, null);
    }

    public static void reportWithValue(int codeType, int value) {
        EventDispatcher.report(codeType, null, value, null, null);
    }

    /**
     * For example, reportCode(5) sends code 5 with a null value, status 0 and no params.
     */
    public static void reportCode(int codeType) {
        reportEventCode(codeType, 0);
    }
}

/*
 * Forwards report calls to EventDispatcher, leaving the other arguments null and defaulting
 * errorType to 0.
 */
package app.util;

import app.report.EventDispatcher;

public class ReportHelper {

    public static void reportEvent(int type, int errorType) {
        EventDispatcher.report(type, null, null, errorType, null);
    }

    public static void reportSimpleEvent(int type) {
        ReportHelper.reportEvent(type, 0);
    }
}

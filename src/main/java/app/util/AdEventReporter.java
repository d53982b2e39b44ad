/*
 * Forwards ad events to EventDispatcher, with each static method pinning its own fixed report id
 * so that callers pass only the ad info and the event values. The two methods that take a params
 * object use the five-argument report call. The single-value methods use reportValue with the ad
 * info and one int.
 */
package app.util;

import app.report.AdInfo;
import app.report.EventDispatcher;
import app.report.LogParams;

public class AdEventReporter {
    public static void reportEventWithParams(AdInfo info, int eventType, int eventCode, LogParams params) {
        EventDispatcher.report(1403005, info, eventType, eventCode, params);
    }

    public static void reportEvent(AdInfo info, int eventCode) {
        EventDispatcher.reportValue(1403000, info, eventCode);
    }

    public static void reportEventCount(AdInfo info, int eventType) {
        EventDispatcher.reportValue(1403003, info, eventType);
    }

    /**
     * Takes the same arguments as reportEventWithParams and differs from it only in the report id
     * sent.
     */
    public static void reportEventWithCount(AdInfo info, int eventType, int eventCode, LogParams params) {
        EventDispatcher.report(1403002, info, eventType, eventCode, params);
    }
    public static void reportEventFlag(AdInfo info, int eventType) {
        EventDispatcher.reportValue(1403015, info, eventType);
    }

    public static void reportEventSlot(AdInfo info, int eventType) {
        EventDispatcher.reportValue(1403004, info, eventType);
    }

    public static void reportEventIndex(AdInfo info, int eventType) {
        EventDispatcher.reportValue(1403001, info, eventType);
    }

    public static void reportEventDetail(AdInfo info, int eventType) {
        EventDispatcher.reportValue(1403016, info, eventType);
    }
}

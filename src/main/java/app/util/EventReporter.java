/*
 * Turns ad lifecycle moments into ReportEvent objects with fixed ids and hands them to
 * EventDispatcher. Each timestamp helper delegates to reportEvent, which attaches the ad info and
 * time before dispatching.
 */
package app.util;

import app.report.AdInfo;
import app.report.EventDispatcher;
import app.report.ReportEvent;

public class EventReporter {
    
    public static void reportShowTime(AdInfo adInfo, long timestamp) {
        reportEvent(2300002, adInfo, timestamp);
    }
    
    public static void reportClickTime(AdInfo adInfo, long timestamp) {
        reportEvent(2300003, adInfo, timestamp);
    }
    
    public static void reportEvent(int eventId, AdInfo adInfo, long timestamp) {
        ReportEvent event = new ReportEvent(eventId);
        event.setAdInfo(adInfo);
        event.setTime(timestamp);
        EventDispatcher.dispatch(event);
    }
    
    public static void reportCloseTime(AdInfo adInfo, long timestamp) {
        reportEvent(2300004, adInfo, timestamp);
    }
    
    public static void reportExposeTime(AdInfo adInfo, long timestamp) {
        reportEvent(2300006, adInfo, timestamp);
    }
    
    public static void reportEventWithExtra(AdInfo adInfo, long param2, long param) {
        ReportEvent event = new ReportEvent(2300005);
        event.setAdInfo(adInfo);
        // The cast keeps only the low 32 bits, so 4294967297L is sent as 1, while values inside
        // int range pass unchanged.
        event.setValue((int) param2);
        event.setTime(param);
        EventDispatcher.dispatch(event);
    }
}

// Stand-in for the ad SDK's event reporter, which sends to the ad server: with no server it sends nothing.
package app.report;

public class EventDispatcher {
    public static void dispatch(ReportEvent event) {
    }

    public static void dispatch(int eventId, AdInfo adInfo) {
    }

    public static void dispatchEvent(int eventId, AdInfo adInfo, int code, int tag, LogParams params) {
    }

    public static void dispatchWithParams(int eventId, AdInfo adInfo, int code, LogParams params) {
    }

    public static void report(int eventId, AdInfo adInfo) {
    }

    public static void report(int eventId, AdInfo adInfo, Integer value, Integer status, LogParams params) {
    }

    public static void reportValue(int eventId, AdInfo adInfo, int value) {
    }

    public static void reportWithValue(int eventId, AdInfo adInfo, int value) {
    }

    public static void reportResult(int eventId, AdInfo adInfo, int code, LogParams params) {
    }
}

// Stand-in for the ad SDK adapter's event reporter, which sends to the ad server: with no server it sends nothing.
package app.ads.sdk.adapter.core.report;

public class ReportHelper {
    public static void report() {
    }
}

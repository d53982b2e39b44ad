// Stand-in for the ad SDK's feature-use reporter, which sends to the ad server: with no server it sends nothing.
package app.net.feature;

public class FeatureTracker {
    public static void track(int feature, int value, Object extra) {
    }
}

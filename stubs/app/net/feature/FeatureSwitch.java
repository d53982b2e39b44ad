// Stand-in for the ad SDK's server-side feature switches: with no server every switch is off.
package app.net.feature;

public class FeatureSwitch {
    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key, int feature) {
        return false;
    }
}

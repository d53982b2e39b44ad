// Stand-in for the ad SDK's manager of loaded SDK state; AppComponent hands out none.
package app.core.model;

public class AdSdkManager {
    public void clear() {
    }
}

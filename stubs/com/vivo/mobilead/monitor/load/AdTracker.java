// Stand-in for the ad SDK's load-stage monitor (stage marks it sends to the ad server): records nothing here.
package com.vivo.mobilead.monitor.load;

public class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void mark(String key, String stage) {
    }
}

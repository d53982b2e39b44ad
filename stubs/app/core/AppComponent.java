// Stand-in for the ad SDK's core manager: gives the running application as context; server settings answer their defaults, trackers and reporters send nothing.
package app.core;

import app.core.model.AdSdkManager;

import android.app.ActivityThread;
import android.content.Context;

public class AppComponent {
    private static final AppComponent INSTANCE = new AppComponent();
    private final SdkSettings settings = new SdkSettings();
    private final Tracker tracker = new Tracker();
    private final StatsReporter statsReporter = new StatsReporter();

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ActivityThread.currentApplication();
    }

    public SdkSettings getSettings() {
        return settings;
    }

    public SdkSettings getConfig() {
        return settings;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public StatsReporter getStatsReporter() {
        return statsReporter;
    }

    public SdkSettings getPreferences() {
        return settings;
    }

    public AdSdkManager getAdSdkManager() {
        return null;
    }

    public static class SdkSettings {
        public int getInt(String key, int defValue) {
            return defValue;
        }

        public String getString(String key, String defValue) {
            return defValue;
        }

        public String getPlacementString(String key, String placement, String defValue) {
            return defValue;
        }
    }

    public static class Tracker {
        public void trackCount(String event, int count) {
        }

        public void trackEvent(String event, String label, int value) {
        }

        public void trackUrl(String url, String label) {
        }

        public void trackScreen(String screen) {
        }
    }

    public static class StatsReporter {
        public void putInt(String key, int value) {
        }

        public void reportEvent(String event, String value, int rate) {
        }
    }
}

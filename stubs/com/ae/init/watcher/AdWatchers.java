// Stands in for the outside ad-network SDKs' init records (none is initialised here, so each record is empty).
package com.ae.init.watcher;

public class AdWatchers {
    private static final AdWatchers INSTANCE = new AdWatchers();
    private static final InitWatcher EMPTY = new InitWatcher();

    public static AdWatchers getInstance() {
        return INSTANCE;
    }

    public InitWatcher getInitWatcher(int sourceType) {
        return EMPTY;
    }

    public static class InitWatcher {
        public String getAppId() {
            return "";
        }

        public String getPackageName() {
            return "";
        }

        public String getVersionName() {
            return "";
        }

        public String getVersionCode() {
            return "";
        }
    }
}

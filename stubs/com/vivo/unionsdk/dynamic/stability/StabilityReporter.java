// Stand-in for the union pay/login SDK's stability reporter (not in the source): as with the report server absent, sends nothing.
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

public final class StabilityReporter {
    public static void report(Context context, int appType, StabilityRecord record) {
    }

    public static void report(Context context, int resultType, String packageName, int from) {
    }

    public static void reportUpdateStart(Context context, String version) {
    }

    public static void reportUpdateResult(Context context, int stage, int resultCode, String version) {
    }

    public static class StabilityRecord {
        public long totalTime;
        public long clientLoadTime;
        public long initFinishTime;

        @Override
        public String toString() {
            return totalTime + "/" + clientLoadTime + "/" + initFinishTime;
        }
    }
}

/*
 * Settings object built from a Builder. The constructor reads values through the Builder's static
 * readers and stores enabled and autoStart in final fields. Builder defaults turn every flag on
 * except enabled, so a fresh Builder gives a config with enabled false and autoStart true.
 * Building and flag-setting methods on Builder are native.
 */
package app.sdk.bridge;

import android.support.util.tlHwJcdc;

public final class SdkConfig {

    public final boolean enabled;
    public final boolean autoStart;

    static {
        tlHwJcdc.classes3Init0(840);
    }

    /**
     * Each reader dereferences its argument, so a null builder throws NullPointerException at the
     * first read.
     */
    public SdkConfig(Builder builder) {
        this.enabled = Builder.readEnabled(builder);
        Builder.readLoggingEnabled(builder);
        Builder.readTrackingEnabled(builder);
        Builder.readCrashReporting(builder);
        Builder.readSessionTracking(builder);
        this.autoStart = Builder.readAutoStart(builder);
    }

    public native boolean o0OOoO();
    public native boolean oOoo();
    public static final class Builder {

        /**
         * The only default that is false, so enabled must be set explicitly for a config to report
         * true.
         */
        public boolean enabled = false;
        public boolean loggingEnabled = true;
        public boolean trackingEnabled = true;
        public boolean crashReporting = true;
        public boolean sessionTracking = true;
        public boolean autoStart = true;

        static {
            tlHwJcdc.classes3Init0(104);
        }

        public static boolean readTrackingEnabled(Builder builder) {
            return builder.trackingEnabled;
        }

        public static boolean readCrashReporting(Builder builder) {
            return builder.crashReporting;
        }

        public static boolean readLoggingEnabled(Builder builder) {
            return builder.loggingEnabled;
        }

        public static boolean readAutoStart(Builder builder) {
            return builder.autoStart;
        }

        public static boolean readSessionTracking(Builder builder) {
            return builder.sessionTracking;
        }

        /**
         * Static readers take the Builder as an argument rather than reading this, so any Builder
         * instance can be passed.
         */
        public static boolean readEnabled(Builder builder) {
            return builder.enabled;
        }

        public native SdkConfig OOo0o();

        public native Builder OooOOO(boolean enabled);

        public native Builder o0oO0o();

        public native Builder oOOOOOO();
    }
}

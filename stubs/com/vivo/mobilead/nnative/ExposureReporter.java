// Stand-in for the ad SDK's native exposure hook (not in the source): the JNI part is absent, nothing is reported.
package com.vivo.mobilead.nnative;

public class ExposureReporter {
    public static void report() {
    }
}

// Stand-in for the union pay/login SDK's JNI signing library (com.vivo.unionsdk, not in the source): as an absent native library, signs nothing.
package com.vivo.unionsdk;

public final class Wave {
    public static void init() {
    }

    public static long waveStringNet(String params) {
        return 0L;
    }
}

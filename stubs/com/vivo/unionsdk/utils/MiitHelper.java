// Stand-in for the union pay/login SDK's MIIT id helper (com.vivo.unionsdk.utils, not in the source).
package com.vivo.unionsdk.utils;

public final class MiitHelper {
    public static boolean isOutward() {
        return false;
    }
}

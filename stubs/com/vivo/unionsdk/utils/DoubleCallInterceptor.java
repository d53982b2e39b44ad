// Stand-in for the union pay/login SDK's repeated-call guard (com.vivo.unionsdk.utils, not in the source): intercepts no call.
package com.vivo.unionsdk.utils;

public final class DoubleCallInterceptor {
    public static boolean intercept(String call) {
        return false;
    }
}

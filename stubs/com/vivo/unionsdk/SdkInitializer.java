// Stand-in for the union pay/login SDK's early initializer (com.vivo.unionsdk, not in the source).
package com.vivo.unionsdk;

import android.content.Context;

public final class SdkInitializer {
    public static void init(Context context) {
    }
}

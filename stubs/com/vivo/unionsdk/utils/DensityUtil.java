// Stand-in for the union pay/login SDK's density helper (com.vivo.unionsdk.utils, not in the source).
package com.vivo.unionsdk.utils;

import android.content.Context;

public final class DensityUtil {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

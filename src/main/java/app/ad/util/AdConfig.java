/*
 * Exposes a single static native int accessor, oOoo.
 */
package app.ad.util;

import android.support.util.tlHwJcdc;

/**
 * 广告配置类
 */
public class AdConfig {
static {
    tlHwJcdc.classes3Init0(739);
}

public static native int oOoo();
}

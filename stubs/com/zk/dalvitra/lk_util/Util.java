// Stand-in for the bundled ad-creative SDK's util class (not in the source): only the xfermode lookup.
package com.zk.dalvitra.lk_util;

import android.graphics.Xfermode;

public class Util {
    public static Xfermode createXfermode(String mode) {
        return XfermodeUtil.parseXfermode(mode);
    }
}

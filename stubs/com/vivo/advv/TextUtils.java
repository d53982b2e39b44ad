// Stand-in for the ad SDK's relocated VirtualView text helper (not in the source).
package com.vivo.advv;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

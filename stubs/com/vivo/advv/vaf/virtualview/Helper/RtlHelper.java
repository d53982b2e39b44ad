// Stand-in for the ad SDK's relocated VirtualView RTL helper (not in the source).
package com.vivo.advv.vaf.virtualview.Helper;

public class RtlHelper {
    /**
     * Gravity comes back unchanged here, without the left/right swap VirtualView applies in
     * right-to-left layout.
     */
    public static int resolveRtlGravity(int gravity) {
        return gravity;
    }
}

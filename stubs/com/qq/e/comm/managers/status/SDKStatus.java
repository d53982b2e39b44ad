// Stand-in for the GDT ad SDK status (outside SDK, not in the source).
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /**
     * Always null, unlike the real SDK's version.
     */
    public static String getSDKVersion() {
        return null;
    }
}

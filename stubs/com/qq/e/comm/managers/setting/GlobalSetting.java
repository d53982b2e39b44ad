// Stand-in for the GDT ad SDK global settings (outside SDK, not in the source).
package com.qq.e.comm.managers.setting;

import java.util.Map;

/**
 * Values are stored but nothing reads them, unlike in the real SDK.
 */
public class GlobalSetting {
    private static Map<String, Boolean> convOptimizeInfo;
    private static boolean agreePrivacyStrategy;
    private static boolean enableCollectAppInstallStatus;

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        convOptimizeInfo = info;
    }

    public static void setAgreePrivacyStrategy(boolean agreed) {
        agreePrivacyStrategy = agreed;
    }

    public static void setEnableCollectAppInstallStatus(boolean enabled) {
        enableCollectAppInstallStatus = enabled;
    }
}

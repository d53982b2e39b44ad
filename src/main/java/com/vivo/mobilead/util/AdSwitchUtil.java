/*
 * Reads 1-based feature bits from the app config's permission mask, falling back to a
 * caller-chosen default when the data or its app config is absent; the numbered isFlag helpers all
 * use a default of true.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;

public class AdSwitchUtil {

    public static boolean isMissingTemplate(AdData adData) {
        return adData == null || adData.getAppConfig() == null;
    }

    public static boolean isFlagSetDefaultTrue(AdData adData, int index) {
        return isFlagSet(adData, index, true);
    }

    // 判断是否采用了某个功能
    public static boolean isFlagSet(AdData adData, int index, boolean defaultValue) {

        if (!isMissingTemplate(adData) && adData.getAppConfig() != null) {
            return getBit(adData.getAppConfig().getPermissionMask(), index) == 1;
        }
        return defaultValue;
    }

    public static boolean isFlag1(AdData adData) {
        return isFlagSetDefaultTrue(adData, 1);
    }

    public static boolean isFlag2(AdData adData) {
        return isFlagSetDefaultTrue(adData, 2);
    }

    public static boolean isFlag3(AdData adData) {
        return isFlagSetDefaultTrue(adData, 3);
    }

    public static boolean isFlag4(AdData adData) {
        return isFlagSetDefaultTrue(adData, 4);
    }

    public static boolean isFlag5(AdData adData) {
        return isFlagSetDefaultTrue(adData, 5);
    }

    /**
     * False when the data or its app config is missing.
     */
    public static boolean isAutoInstall(AdData adData) {
        return !isMissingTemplate(adData) && adData.getAppConfig().isAutoInstall();
    }


    // 获取对应位上的值
    private static int getBit(int i, int index) {
        // Index 1 is the lowest bit: for mask 6 (binary 110), index 2 gives (6 >> 1) & 1 = 1 and
        // index 1 gives 0.
        return (i >> (index - 1)) & 1;
    }


}

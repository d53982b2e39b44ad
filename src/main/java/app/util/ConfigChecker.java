/*
 * Returns true only when the ad data has link info whose primaryValue and secondaryValue are both
 * non-empty.
 */
package app.util;

import ad.sdk.core.impl.feed.model.AdData;

import android.text.TextUtils;

public class ConfigChecker {
    public static boolean isValidConfig(AdData adData) {
        return (adData == null || adData.getLinkInfo() == null || TextUtils.isEmpty(adData.getLinkInfo().primaryValue) || TextUtils.isEmpty(adData.getLinkInfo().secondaryValue)) ? false : true;
    }
}

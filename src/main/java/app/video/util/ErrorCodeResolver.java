/*
 * Maps an ad's state to an integer code by testing conditions in a fixed order: watched first,
 * then a special ad format, then config validity, then reward type, and otherwise a default.
 */
package app.video.util;

import app.util.ConfigChecker;
import app.ads.AdType;
import ad.sdk.core.impl.feed.model.AdData;
import ad.sdk.core.impl.feed.model.AdTypeUtil;
import app.ads.sdk.adapter.core.loader.internal.AdLoader;
import app.ads.sdk.adapter.core.report.ReportHelper;

public class ErrorCodeResolver {
    /**
     * A null format gives false, and the two special types each make a side call, an AdLoader
     * instance fetch or a report, before returning true.
     */
    public static boolean isSpecialAdType(AdType type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case UNIFIED_INTERSTITIAL_FULLSCREEN:
                AdLoader.getInstance();
                return true;
            case REWARDVIDEOAD:
                ReportHelper.report();
                return true;
            default:
                return false;
        }
    }

    /**
     * Earlier checks win, so a watched ad gets 0x08 even when its format is special. adData is
     * read only when watched is false, and isSpecialAdType's side calls happen only then.
     */
    public static int resolveErrorCode(AdData adData, boolean watched) {
        if (watched) {
            return 0x08;
        }
        if (isSpecialAdType(adData.getAdFormat())) {
            return 0x93;
        }
        if (ConfigChecker.isValidConfig(adData)) {
            return 0x78;
        }
        if (AdTypeUtil.isRewardAd(adData)) {
            return 0x69;
        }
        return 0x60;
    }
}

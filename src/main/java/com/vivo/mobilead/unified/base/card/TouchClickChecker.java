/*
 * Decides whether a touch release on the card is swallowed, using the ad's click flag for the
 * current orientation and the finger's vertical travel.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.util.DeviceInfo;

public class TouchClickChecker {

    /**
     * Returns true when there is no ad info. With flag 0 it returns true only if the vertical
     * travel exceeds 1 px (down at 100, up at 101.5 gives 1.5, so true), and any other flag
     * returns false.
     */
    public static boolean isValidClick(Context context, AdData ad, float currentY, float downY) {
        if (ad == null || ad.getAdInfo() == null) {
            return true;
        }

        boolean isLandscape = DeviceInfo.isLandscape(context);
        int clickFlag = isLandscape ? ad.getAdInfo().getLandscapeClickFlag()
                : ad.getAdInfo().getPortraitClickFlag();

        if (clickFlag == 0) {
            float moveDistance = Math.abs(currentY - downY);
            return moveDistance > 1;
        }
        return false;
    }
}

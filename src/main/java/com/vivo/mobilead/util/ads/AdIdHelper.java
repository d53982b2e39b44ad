/*
 * Assigns an ad a fresh random data tag when its config has a non-zero click-times or
 * close-timeout value. If the tag is still empty, it also assigns one when the policy level or
 * round count requires it.
 */
package com.vivo.mobilead.util.ads;

import static app.crypto.text.XorDecoder.decode;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;

import java.util.List;
import java.util.UUID;

public class AdIdHelper {

    public static String generateUuid() {
        // A random UUID string with every occurrence of a runtime-decoded string removed.
        return UUID.randomUUID().toString().replace(decode(new byte[]{11}, 38), "");
    }

    public static void ensureAdId(AdData ad) {
        if (ad == null || ad.getAdInfo() == null) {
            return;
        }
        AdConfig adConfig = ad.getAdInfo();
        int clickTimes = adConfig.getClickTimes();
        int closeTimeout = adConfig.getCloseTimeout();

        // A non-zero value here replaces even an existing tag. The two later checks only fill a
        // tag that is still empty; for example, policy level 4 with both values 0 and an empty tag
        // gets a new one.
        if (clickTimes != 0 || closeTimeout != 0) {
            ad.setDataTag(generateUuid());
        }

        if (TextUtils.isEmpty(ad.getDataTag())) {
            int slotType = ad.getPolicyLevel();
            if (slotType == 3 || slotType == 4 || slotType == 5) {
                ad.setDataTag(generateUuid());
            }
        }

        if (TextUtils.isEmpty(ad.getDataTag()) && adConfig.getRoundCount() == 1) {
            ad.setDataTag(generateUuid());
        }
    }

    /**
     * Null or empty lists are ignored; each ad is passed to ensureAdId.
     */
    public static void ensureAdIds(List<AdData> adList) {
        if (adList == null || adList.isEmpty()) {
            return;
        }
        for (AdData ad : adList) {
            ensureAdId(ad);
        }
    }
}

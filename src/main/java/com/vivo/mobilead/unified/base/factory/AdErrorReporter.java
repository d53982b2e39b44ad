/*
 * Sets the given sub-code on an AdError; a null error is ignored.
 */
package com.vivo.mobilead.unified.base.factory;

import com.vivo.ad.model.AdError;

public class AdErrorReporter {

    public static void record(AdError adError, int subCode) {
        if (adError != null) {
            adError.setSubCode(subCode);
        }
    }
}

/*
 * Writes debug log lines describing a single ad through VADLog. Both methods do nothing for a null
 * ad, and both join a decoded tag and decoded labels with the ad's source id, title, source,
 * source name and material type. Any exception thrown while building or writing the line is
 * dropped, so logging never reaches the caller.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ad.model.AdData;

public class AdLogger {
    
    public static void logAdInfo(AdData adData) {
        if (adData == null) {
            return;
        }

        // The tag is decoded before the try block, so a failure here is not caught.
        String tag = StringDecryptorKt.decryptFromBase64(new byte[]{}, 202);
        try {
            VADLog.d(tag, XorDecoder.decode(new byte[]{}, 133) + adData.getSourceId() +
                    XorDecoder.decode(new byte[]{}, 141) + adData.getTitle() +
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 224) + adData.getSource() +
                    XorDecoder.decode(new byte[]{}, 251) + adData.getSourceName() +
                    XorDecoder.decode(new byte[]{}, 175) + adData.getMaterialType());
        } catch (Throwable e) {
        }
    }

    /**
     * Logs the same five fields as logAdInfo but decodes a different tag and different labels.
     */
    public static void logAdDetail(AdData adData) {
        if (adData == null) {
            return;
        }

        String tag = StringDecryptorKt.decryptFromBase64(new byte[]{}, 220);
        try {
            VADLog.d(tag, XorDecoder.decode(new byte[]{}, 52) + adData.getSourceId() +
                    XorDecoder.decode(new byte[]{}, 19) + adData.getTitle() +
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 179) + adData.getSource() +
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 2) + adData.getSourceName() +
                    XorDecoder.decode(new byte[]{}, 104) + adData.getMaterialType());
        } catch (Throwable e) {
        }
    }
}

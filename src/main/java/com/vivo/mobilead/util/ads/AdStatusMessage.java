/*
 * Status and ad id carried by a status broadcast, built either directly or from an intent's extras
 * and read by the listeners in this package.
 */
package com.vivo.mobilead.util.ads;

import static app.crypto.text.XorDecoder.decode;

import android.content.Intent;

public class AdStatusMessage {
    public int status;
    public String adId; // 广告数据对应id

    public AdStatusMessage(int status, String adId) {
        this.status = status;
        this.adId = adId;
    }

    /**
     * A null intent leaves status 0 and adId null; a missing status extra also reads as 0.
     */
    public AdStatusMessage(Intent intent) {
        if (intent != null) {
            status = intent.getIntExtra(decode(new byte[]{}, 60), 0);
            adId = intent.getStringExtra(decode(new byte[]{}, 182));
        }
    }

    public int getStatus() {
        return status;
    }

    public String getAdId() {
        return adId;
    }
}

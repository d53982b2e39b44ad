package com.vivo.mobilead.unified.base.listener;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import java.util.List;

/**
 * The callbacks for multiple ads
 */
public interface AdsLoadListener {
    /**
     * onAdsLoaded: ad loaded
     */
    public void onAdsLoaded(@NonNull List<AdData> ad, long expireTime);

    /**
     * onAdFailed: ad load error
     */
    public void onAdFailed(@NonNull AdError error);

}

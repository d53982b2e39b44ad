package com.vivo.mobilead.unified.base.listener;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;

/**
 * The callbacks for solo ad
 */
public interface AdLoadListener {

    /**
     * onAdLoaded: ad loaded
     */
    public void onAdLoaded(@NonNull AdData ad);

    /**
     * onAdFailed2: ad load error
     */
    public void onAdFailed2(@NonNull AdError error);

}

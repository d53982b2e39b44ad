/*
 * Creates a NativeAdRequestImpl and forwards calls to it. load starts loadAd, and the other
 * methods pass config, position id and materials through. setMaterials passes the supplied list
 * straight to notifyAdsLoaded instead of going through load.
 */
package com.vivo.ad.nativecontrols;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.nativead.NativeAdParams;

import java.util.List;

public class NativeAdLoader {
    private AbstractNativeAd loader;

    public NativeAdLoader(Context context, NativeAdParams nativeAdParams, NativeAdListener nativeAdListener) {
        this.loader = new NativeAdRequestImpl(context, nativeAdParams, nativeAdListener);
    }

    public void load() {
        this.loader.loadAd();
    }

    public void setConfig(ResponseListener responseListener) {
        this.loader.setConfig(responseListener);
    }

    public void setPosId(String posId) {
        this.loader.setPosId(posId);
    }

    public void setMaterials(List<AdData> materials) {
        this.loader.notifyAdsLoaded(materials);
    }
}

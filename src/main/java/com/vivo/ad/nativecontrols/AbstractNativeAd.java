/*
 * Base for native ad loaders. It hands context and params to AdBase, keeps the listener, and
 * returns a fixed type name, leaving loading and delivery of loaded AdData to subclasses.
 */
package com.vivo.ad.nativecontrols;

import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.ad.AdBase;
import com.vivo.ad.model.AdData;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.mobilead.nativead.NativeAdParams;

import java.util.List;

public abstract class AbstractNativeAd extends AdBase {
    public NativeAdListener listener;

    public AbstractNativeAd(Context context, NativeAdParams params, NativeAdListener listener) {
        super(context, params);
        this.listener = listener;
    }

    public abstract void notifyAdsLoaded(List<AdData> ads);

    @Override
    public String getAdTypeName() {
        return XorDecoder.decode(new byte[]{-39}, 237);
    }

    public abstract void loadAd();
}

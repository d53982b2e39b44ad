/*
 * Adapts ViewAdListener for subclasses: onExpose and onClick forward to the abstract onAdTouch and
 * onAdClick with index 0, and onDismiss does nothing.
 */
package com.vivo.ad.widget;

import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.listener.ViewAdListener;

public abstract class AbstractAdClickListener implements ViewAdListener {

    @Override
    public void onExpose(View adView, AdData adData, AdClickInfo clickInfo) {
        // An exposure, not a touch, is what reaches onAdTouch here, always with index 0.
        onAdTouch(adView, adData, clickInfo, 0);
    }

    public abstract void onAdTouch(View adView, AdData adData, AdClickInfo clickInfo, int index);

    @Override
    public void onDismiss() {
    }

    @Override
    public void onClick(View adView, AdData adData, AdClickInfo clickInfo) {
        onAdClick(adView, adData, clickInfo, 0);
    }

    public abstract void onAdClick(View adView, AdData adData, AdClickInfo clickInfo, int index);
}

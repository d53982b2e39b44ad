// Stand-in for the ad SDK's reward overlay callback with bound clicks (not in the source).
package com.vivo.mobilead.unified.base.listener;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

public interface AdBindListener extends AdShadowClickListener {
    void onBindClick(View view, AdClickInfo clickInfo, int type);

    void onAdClick(View view, AdClickInfo clickInfo);
}

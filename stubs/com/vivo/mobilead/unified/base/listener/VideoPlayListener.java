// Stand-in for the ad SDK's reward-video overlay callback (not in the source).
package com.vivo.mobilead.unified.base.listener;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

public interface VideoPlayListener extends AdShadowClickListener {
    void onButtonClick(View view, AdClickInfo clickInfo);

    void onReady();
}

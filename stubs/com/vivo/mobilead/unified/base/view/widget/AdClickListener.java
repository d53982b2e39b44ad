// Stand-in for the ad SDK's shake/interaction trigger callback (not in the source).
package com.vivo.mobilead.unified.base.view.widget;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

public interface AdClickListener {
    void onAdShow(View view, AdClickInfo clickInfo);

    void onAdClick(AdClickInfo clickInfo);
}

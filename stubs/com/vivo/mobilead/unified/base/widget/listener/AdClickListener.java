// Stand-in for the ad SDK's click and slide callback of ad views (not in the source).
package com.vivo.mobilead.unified.base.widget.listener;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

public interface AdClickListener {
    void onAdClick(View view, AdClickInfo clickInfo);

    void onSlideClick(View view, AdClickInfo clickInfo);
}

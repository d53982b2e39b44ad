// Stand-in for the ad SDK's widget click callback (not in the source).
package com.vivo.mobilead.unified.base.listener;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

public interface AdWidgetClickListener {
    void onClick(View view, AdClickInfo clickInfo);
}

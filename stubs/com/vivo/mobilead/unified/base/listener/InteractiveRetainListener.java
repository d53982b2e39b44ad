// Stand-in for the ad SDK's retain-dialog click callback (not in the source).
package com.vivo.mobilead.unified.base.listener;

import com.vivo.mobilead.model.AdClickInfo;

public interface InteractiveRetainListener {
    void onRetainClick(AdClickInfo clickInfo, int type);
}

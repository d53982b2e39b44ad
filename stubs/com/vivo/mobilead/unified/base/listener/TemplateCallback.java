// Stand-in for the ad SDK's H5 template callback (not in the source).
package com.vivo.mobilead.unified.base.listener;

import com.vivo.mobilead.model.AdClickInfo;

public interface TemplateCallback {
    void onClick(int clickArea, AdClickInfo clickInfo);

    void onClose();

    void onLoaded();

    void onProgressChanged(int percent);
}

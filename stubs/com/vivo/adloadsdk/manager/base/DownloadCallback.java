// Stand-in for the ad-plugin SDK's load callback (com.vivo.adloadsdk.manager.base, not in the source).
package com.vivo.adloadsdk.manager.base;

import com.vivo.adloadsdk.manager.entity.AdItem;

public interface DownloadCallback {
    void handleLoaded(AdItem item, boolean done);
}

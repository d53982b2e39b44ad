// Stand-in for the ad-plugin SDK's version-check callback (com.vivo.adloadsdk.manager.check, not in the source).
package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.AdItem;

public interface CheckResult {
    void onChecked(AdItem item);

    void onFailure(String message, int code);
}

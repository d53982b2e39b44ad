// Stand-in for the ad SDK's bidding collector callback (not in the source).
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.AdResult;

public interface AdLoadCallback {
    void onResult(AdResult result);

    void onSelected(Integer bitrate);

    void onFailed(int errorCode, String errorMessage);
}

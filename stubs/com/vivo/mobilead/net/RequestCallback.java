// Stands in for the ad SDK's callback of a single HTTP request.
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;

public interface RequestCallback {
    void onSuccess();

    void onFailure(AdError error);
}

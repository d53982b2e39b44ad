// Stands in for the ad SDK's callback of an ad request (result list or error code and message).
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdData;

import java.util.List;

public interface NetCallback {
    void onSuccess(List<AdData> adDataList);

    void onError(int errorCode, String errorMsg);
}

// Stand-in for the ad SDK's ad-load result listener (not in the source).
package com.vivo.mobilead.listener;

import com.vivo.mobilead.util.NativeAdParams2;

public interface ResponseListener {
    void onResponse(NativeAdParams2 params);
}

// Stand-in for the ad SDK's init callback (not in the source).
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void failed(VivoAdError adError);

    void suceess();
}

// Stand-in for the Kuaishou ad SDK's native ad (outside SDK, not in the source).
package com.kwad.sdk.api;

import java.util.List;

public interface KsNativeAd {
    int getMaterialType();

    int getVideoWidth();

    int getVideoHeight();

    List<KsImage> getImageList();
}

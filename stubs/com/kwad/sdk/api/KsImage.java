// Stand-in for the Kuaishou ad SDK's image descriptor (outside SDK, not in the source).
package com.kwad.sdk.api;

public interface KsImage {
    int getWidth();

    int getHeight();

    String getImageUrl();
}

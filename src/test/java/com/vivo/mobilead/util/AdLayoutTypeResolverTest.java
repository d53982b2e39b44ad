/*
 * Checks that AdLayoutTypeResolver.getKsPatternType answers -1 for a native ad whose material type
 * is 2 but which has no images and a zero video size.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AdLayoutTypeResolverTest {

    @Test
    public void aSingleImageAdWithoutImagesIsNotRecognised() {
        KsNativeAd ad = new KsNativeAd() {
            @Override
            public int getMaterialType() {
                return 2;
            }

            @Override
            public int getVideoWidth() {
                return 0;
            }

            @Override
            public int getVideoHeight() {
                return 0;
            }

            @Override
            public List<KsImage> getImageList() {
                return Collections.emptyList();
            }
        };
        // Material type 2 with an empty image list must give -1, not a pattern value.
        assertEquals(-1, AdLayoutTypeResolver.getKsPatternType(ad));
    }
}

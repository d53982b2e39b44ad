/*
 * Checks that NativeAdLoader.setMaterials turns AdData items into BaseNativeResponse objects for
 * the listener. The listener records loaded responses and no-ad errors in two lists.
 */
package com.vivo.ad.nativecontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    private final List<NativeResponse> loaded = new ArrayList<>();
    private final List<AdError> noAds = new ArrayList<>();

    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            loaded.addAll(list);
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse) {
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
        }

        @Override
        public void onNoAD(AdError adError) {
            noAds.add(adError);
        }
    };

    @Test
    public void handedMaterialsReachTheListenerAsResponsesAndOnlyNoneIsNoAd() {
        NativeAdLoader loader = new NativeAdLoader(RuntimeEnvironment.getApplication(), new NativeAdParams(), listener);
        AdData first = new AdData();
        AdData second = new AdData();

        // Two materials give one onADLoaded call with two responses, in the order given. Each
        // response wraps the same AdData instance it was handed, and no onNoAD is sent.
        loader.setMaterials(Arrays.asList(first, second));
        assertEquals(0, noAds.size());
        assertEquals(2, loaded.size());
        assertSame(first, ((BaseNativeResponse) loaded.get(0)).adData);
        assertSame(second, ((BaseNativeResponse) loaded.get(1)).adData);

        // An empty list sends exactly one onNoAD and adds nothing to the loaded list, so only an
        // empty list counts as no ad.
        loader.setMaterials(Collections.<AdData>emptyList());
        assertEquals(1, noAds.size());
        assertEquals(2, loaded.size());
    }
}

/*
 * Wraps a host NativeAdListener in SafeNativeAdListener and checks that exceptions thrown by the
 * host stay inside the wrapper. It also checks that callbacks which do not throw still reach the
 * host, and that a null host is accepted.
 */
package com.vivo.ad.nativecontrols;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SafeNativeAdListenerTest {
    @Test
    public void hostListenerFaultsDoNotReachTheSdk() {
        final List<Integer> codes = new ArrayList<>();
        SafeNativeAdListener safe = new SafeNativeAdListener(new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                throw new IllegalStateException("host");
            }

            @Override
            public void onAdClose() {
                throw new IllegalStateException("host");
            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
            }

            @Override
            public void onNoAD(AdError adError) {
                codes.add(adError.getErrorCode());
            }
        });
        // The host throws from both of these callbacks. The test passes only if the wrapper
        // catches both exceptions, since any exception that escapes fails the test.
        safe.onADLoaded(new ArrayList<NativeResponse>());
        safe.onAdClose();
        // The error passes through unchanged, and the host records code 5.
        safe.onNoAD(new AdError(5, "m", null, null));
        assertEquals(5, (int) codes.get(0));

        // A wrapper around null must accept a callback without throwing.
        new SafeNativeAdListener(null).onAdShow(null);
    }
}

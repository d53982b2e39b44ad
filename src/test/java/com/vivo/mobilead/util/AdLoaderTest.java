/*
 * Runs an AdLoader request with no network under Robolectric and checks that the listener sees
 * exactly one error and no success. The loader is built fluently with a position id, ad type,
 * timeout and listener, then started with safelyRun. The test idles the main looper by hand, so
 * that callbacks queued there are delivered.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.net.AdHttpExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void aFailedRequestReachesTheListenerOnceWithTheRequestError() throws Exception {
        // The lists are final so the anonymous listener can add to them.
        final List<AdError> errors = new ArrayList<>();
        final List<List<AdData>> successes = new ArrayList<>();
        AdLoader loader = AdLoader.create()
                .setPosId("pos-7")
                .setAdType(3)
                .setTimeout(5000)
                .setListener(new AdLoader.AdLoadListener() {
                    @Override
                    public void onSuccess(List<AdData> adDataList) {
                        successes.add(adDataList);
                    }

                    @Override
                    public void onError(AdError error) {
                        errors.add(error);
                    }
                });

        loader.safelyRun();
        // Polls up to 100 times, 20 ms apart (about two seconds in all), and stops as soon as an
        // error arrives.
        for (int i = 0; i < 100 && errors.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits another 100 ms and idles once more, so that a late second callback would still be
        // caught by the size checks.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(0, successes.size());
        AdError error = errors.get(0);
        // Both the code and the sub code are ERROR_NO_NETWORK. The request id carries the position
        // id "pos-7", and the token is null.
        assertEquals(AdHttpExecutor.ERROR_NO_NETWORK, error.getErrorCode());
        assertEquals(AdHttpExecutor.ERROR_NO_NETWORK, error.getSubCode());
        assertEquals("pos-7", error.getRequestId());
        assertNull(error.getToken());
    }
}

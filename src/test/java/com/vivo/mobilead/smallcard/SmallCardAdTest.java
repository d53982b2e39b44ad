/*
 * Checks the failure paths of SmallCardAd after SDK init: a load with no server reachable, an
 * empty ad list, and an ad without material. An overridden onAdFailed records each error code,
 * then hands the error on to the base class. The callback's onFailed counts down a latch, so a
 * test can check both the code and that the card's failure callback fired. The last test also
 * fixes the price moving from -2001 to -2002 once an ad is bound for bidding.
 */
package com.vivo.mobilead.smallcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallCardAdTest {

    /**
     * JUnit builds a new test instance for each test, so the error list and the one-shot latch
     * start fresh every time.
     */
    private final List<Integer> errors = new ArrayList<>();
    private final CountDownLatch failed = new CountDownLatch(1);

    /**
     * Initialises the SDK before each test, with a default VAdConfig and null as the last
     * argument.
     */
    @Before
    public void initSdk() {
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig(), null);
    }

    private SmallCardAd newAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmallCardCallback callback = new SmallCardCallback() {
            @Override
            public void onReady(SmallCardView smallCardView, AdData adData) {
            }

            @Override
            public void onFailed() {
                failed.countDown();
            }
        };
        // Calls super after recording, so the base class's failure handling still runs and leads
        // to onFailed, as the tests below check.
        return new SmallCardAd(activity, new AdParams.Builder("pos-1").build(), null, callback) {
            @Override
            public void onAdFailed(AdError error) {
                errors.add(error.getErrorCode());
                super.onAdFailed(error);
            }
        };
    }

    @Test
    public void requestWithNoServerEndsInTheCardsFailureCallback() throws Exception {
        newAd().loadAdDefault();
        // The load completes asynchronously, so the test waits up to 5 s on the latch instead of
        // checking at once.
        assertTrue(failed.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void emptyAnswerFailsWith40218() {
        SmallCardAd ad = newAd();
        // An empty list fails with 40218, and onFailed has already run when onAdsLoaded returns.
        ad.onAdsLoaded(Collections.<AdData>emptyList(), 0L);
        assertEquals(Collections.singletonList(40218), errors);
        assertEquals(0, failed.getCount());
    }

    @Test
    public void adWithoutMaterialIsBoundForBiddingThenFailsWith40219() {
        SmallCardAd ad = newAd();
        // Before any ad is bound the price is -2001; after the bare AdData is taken, it becomes
        // -2002, even though the load then fails with 40219.
        assertEquals(-2001, ad.getPrice());
        AdData data = new AdData();
        ad.onAdsLoaded(Collections.singletonList(data), 0L);

        assertEquals(Collections.singletonList(40219), errors);
        assertEquals(0, failed.getCount());
        assertEquals(-2002, ad.getPrice());
    }
}

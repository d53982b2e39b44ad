/*
 * Loads three native express ad classes with no network SDK present, through both bidding and
 * plain loads. Every answer delivered to the ResponseListener is recorded as "slotId:count". The
 * expected lists fix the id and code each class reports, and show that each answer is given before
 * the load call returns, since the results follow call order.
 */
package com.vivo.mobilead.expressad;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.util.NativeAdParams2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdLoaderTest {

    private final List<String> results = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdParams params = new AdParams.Builder("1001").build();

    /**
     * Attaches a listener that appends "slotId:count" to the shared results list, then returns the
     * same ad so a load can be chained onto it.
     */
    private <T extends BaseNativeExpressAd> T wired(T ad) {
        ad.setResponseListener(new ResponseListener() {
            @Override
            public void onResponse(NativeAdParams2 result) {
                results.add(result.getSlotId() + ":" + result.getCount());
            }
        });
        return ad;
    }

    @Test
    public void eachNetworkRefusesABidWithoutItsBidDataUnderItsOwnIdAndCode() {
        // Each class gets bid data it cannot use, either an empty AdData or null, plus a zero
        // value.
        wired(new NativeExpressAdLoader(context, params)).loadBidding(new AdData(), 0L);
        wired(new KsFeedNativeAd(context, params)).loadBidding(null, 0L);
        wired(new NativeExpressAdImpl(context, params)).loadBidding(new AdData(), 0L);
        // The order follows the calls above: 3 from NativeExpressAdLoader, 4 from KsFeedNativeAd,
        // 2 from NativeExpressAdImpl, each with its own code.
        assertEquals(List.of("3:402114", "4:402130", "2:402116"), results);
    }

    @Test
    public void withoutTheNetworksSdkALoadIsAnsweredAtOnce() {
        // NativeExpressAdImpl is not loaded in this test, so only two answers are expected.
        wired(new NativeExpressAdLoader(context, params)).loadAd();
        wired(new KsFeedNativeAd(context, params)).loadAd();
        assertEquals(List.of("3:402114", "4:402130"), results);
    }
}

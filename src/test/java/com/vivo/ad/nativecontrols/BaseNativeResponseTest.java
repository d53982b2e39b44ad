/*
 * Checks how BaseNativeResponse reports a price and handles win and loss notices, using a listener
 * that records every onNoAD error code. Each response is an empty anonymous subclass built over an
 * AdData. One number in that AdData serves as both the bidding mode and the parsed price, so
 * response(1) and response(2) differ in both at once.
 */
package com.vivo.ad.nativecontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseNativeResponseTest {
    private final List<Integer> errors = new ArrayList<>();

    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {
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
            errors.add(adError.getErrorCode());
        }
    };

    // The field names are hidden (the decoder stand-in answers ""): one value under "" is both
    // the bidding mode and the price the ad was parsed with.
    private BaseNativeResponse response(int value) throws Exception {
        AdData ad = new AdData(new JSONObject().put("", value));
        return new BaseNativeResponse(ad, listener) {
        };
    }

    @Test
    public void priceIsTheBidOrAnErrorCode() throws Exception {
        // Each failure has its own code: a null ad gives -2001, an empty parsed ad gives -2002,
        // and the value -1 gives -2003. The value 2 returns its price of 2. The adDataValid flag
        // is true for the value 1 and false for 2.
        assertEquals(-2001, new BaseNativeResponse(null, listener) {
        }.getPrice());
        assertEquals(-2002, new BaseNativeResponse(new AdData(new JSONObject()), listener) {
        }.getPrice());
        assertEquals(-2003, response(-1).getPrice());
        assertEquals(2, response(2).getPrice());
        assertTrue(response(1).adDataValid);
        assertFalse(response(2).adDataValid);
    }

    @Test
    public void winNotificationChecksTheSecondPriceOnce() throws Exception {
        // The price is 2 here. A win with second price 1 is within range, so the report type
        // becomes 1. The later win and the loss notice leave it at 1, and no error is sent.
        BaseNativeResponse inRange = response(2);
        inRange.sendWinNotification(1);
        assertEquals(1, inRange.adData.getReportType());
        inRange.sendWinNotification(2);
        inRange.sendLossNotification(1, 1, 1, "x");
        assertEquals(1, inRange.adData.getReportType());
        assertTrue(errors.isEmpty());

        BaseNativeResponse tooHigh = response(2);
        // A second price of 3 is above the price of 2. The report type stays 0 and the listener
        // receives error 402136.
        tooHigh.sendWinNotification(3);
        assertEquals(0, tooHigh.adData.getReportType());
        assertEquals(402136, (int) errors.get(0));

        BaseNativeResponse fixed = response(1);
        // In mode 1 the second price is not checked, so 9 is accepted and the report type becomes
        // 1.
        fixed.sendWinNotification(9);
        assertEquals(1, fixed.adData.getReportType());
    }
}

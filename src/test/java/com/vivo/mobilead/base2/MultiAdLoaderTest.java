/*
 * Seeds MultiAdLoader's eventRecords through an anonymous subclass initializer and then calls
 * loadAds. When the only record belongs to a network the race cannot load, loadAds fails once with
 * 40212. When the map holds the other platform's record, a Robolectric shadow replaces
 * AdReportHelper3.reportRequest to capture the types string the race reports. The captured string
 * is "1".
 */
package com.vivo.mobilead.base2;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResultItem;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.util.AdReportHelper3;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class MultiAdLoaderTest {

    @Test
    public void raceWithNoNetworkThatCanLoadFailsWith40212() {
        final List<Integer> failures = new ArrayList<>();
        BaseAdListener listener = new BaseAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                failures.add(error.getCode());
            }
        };
        final EventRecord gdt = new EventRecord();
        gdt.message = "gdt-slot";
        MultiAdLoader loader = new MultiAdLoader(RuntimeEnvironment.getApplication(),
                new AdParams.Builder("pos-1").build(), listener) {
            {
                // Runs after the MultiAdLoader constructor, so the map is filled before loadAds.
                eventRecords.put(AdConstants.GDT, gdt);
            }
        };

        loader.loadAds(new AdResultItem(5, 5, false));
        assertEquals(List.of(40212), failures);
    }

    /**
     * Replaces the static reportRequest so the test reads the types argument and no report is
     * sent.
     */
    @Implements(AdReportHelper3.class)
    public static class ShadowRequestReport {
        /**
         * Last types argument passed to reportRequest; static so the test can read it after
         * loadAds.
         */
        static String adTypes;

        @Implementation
        protected static void reportRequest(String mode, String types, String requestToken, String posId, int source) {
            adTypes = types;
        }
    }

    @Test
    @Config(shadows = ShadowRequestReport.class)
    public void raceReportsTheNetworksItLoads() {
        // Cleared first so a value left from an earlier call cannot satisfy the assertion.
        ShadowRequestReport.adTypes = null;
        final EventRecord vivo = new EventRecord();
        vivo.message = "vivo-slot";
        // The listener is null here; this path of loadAds runs without one, since only the report
        // is checked.
        MultiAdLoader loader = new MultiAdLoader(RuntimeEnvironment.getApplication(),
                new AdParams.Builder("pos-1").build(), null) {
            {
                eventRecords.put(AdConstants.VIVO, vivo);
            }
        };

        loader.loadAds(new AdResultItem(5, 5, false));
        // "1" is the types string reported for a race holding only this platform's record.
        assertEquals("1", ShadowRequestReport.adTypes);
    }
}

/*
 * Seeds an AdRequestLoader's eventRecords through an anonymous subclass and calls loadAds. A
 * record that exists only for a different platform makes loadAds report code 40212 through
 * onAdFailed. A main-platform record whose message is empty does the same.
 */
package com.vivo.mobilead.base2;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResultItem;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestLoaderTest {

    /**
     * Error codes in the order onAdFailed delivers them, shared by both loaders in the test.
     */
    private final List<Integer> failures = new ArrayList<>();

    private final BaseAdListener listener = new BaseAdListener() {
        @Override
        public void onAdReady() {
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            failures.add(error.getCode());
        }
    };

    private static EventRecord record(String message) {
        EventRecord record = new EventRecord();
        record.message = message;
        return record;
    }

    /**
     * The anonymous initializer runs after the AdRequestLoader constructor, so the record is
     * already in eventRecords when loadAds is called.
     */
    private AdRequestLoader loader(final int platform, final EventRecord record) {
        return new AdRequestLoader(RuntimeEnvironment.getApplication(), new AdParams.Builder("pos-1").build(), listener) {
            {
                eventRecords.put(platform, record);
            }
        };
    }

    @Test
    public void withoutTheMainNetworksSlotNothingIsRequested() {
        loader(AdConstants.PLATFORM_GDT, record("gdt-slot")).loadAds(new AdResultItem(5, 5, false));
        loader(AdConstants.PLATFORM_MAIN, record("")).loadAds(new AdResultItem(5, 5, false));
        // One failure per loader, both 40212.
        assertEquals(List.of(40212, 40212), failures);
    }
}

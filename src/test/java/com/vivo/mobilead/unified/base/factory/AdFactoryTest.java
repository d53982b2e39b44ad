/*
 * Checks how AdFactory turns per-network slot records into ad workers for a given ad type. In this
 * test environment only the VIVO entry yields a VivoNativeAdWrap. The other networks yield null,
 * as do type 4, a missing record and a record with empty slot text. createAds keeps only the
 * non-null workers, keyed by network.
 */
package com.vivo.mobilead.unified.base.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdWorker;
import com.vivo.mobilead.unified.vnative.VivoNativeAdWrap;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdFactoryTest {

    /**
     * Puts the slot text in the record's message field, which the factory checks before it builds
     * anything.
     */
    private static EventRecord record(String slot) {
        EventRecord record = new EventRecord();
        record.message = slot;
        return record;
    }

    @Test
    public void buildsOnlyTheOwnNetworkWrapperWhenOtherSdksAreAbsent() {
        Context context = RuntimeEnvironment.getApplication();
        AdParams params = new AdParams.Builder("pos").build();
        HashMap<Integer, EventRecord> records = new HashMap<>();
        records.put(AdConstants.VIVO, record("slot-vivo"));
        records.put(AdConstants.GDT, record("slot-gdt"));
        records.put(AdConstants.KS, record("slot-ks"));
        records.put(AdConstants.TT, record("slot-tt"));

        HashMap<Integer, AdWorker> ads = AdFactory.createAds(context, params, 5, records);
        // Four records go in and one worker comes out; the other networks produce nothing here.
        assertEquals(1, ads.size());
        assertTrue(ads.get(AdConstants.VIVO) instanceof VivoNativeAdWrap);

        assertTrue(AdFactory.createAd(context, 5, AdConstants.VIVO, records, params) instanceof VivoNativeAdWrap);
        assertNull(AdFactory.createAd(context, 5, AdConstants.GDT, records, params));
        // Type 4 yields no worker even for VIVO, and createAds with type 4 is empty as a result.
        assertNull(AdFactory.createAd(context, 4, AdConstants.VIVO, records, params));
        assertTrue(AdFactory.createAds(context, params, 4, records).isEmpty());
    }

    @Test
    public void skipsMissingOrEmptySlotRecords() {
        Context context = RuntimeEnvironment.getApplication();
        AdParams params = new AdParams.Builder("pos").build();
        HashMap<Integer, EventRecord> records = new HashMap<>();

        // No record exists for the network, so no worker is built.
        assertNull(AdFactory.createAd(context, 5, AdConstants.VIVO, records, params));
        // An empty slot string is treated the same as a missing record.
        records.put(AdConstants.VIVO, record(""));
        assertNull(AdFactory.createAd(context, 5, AdConstants.VIVO, records, params));
        assertTrue(AdFactory.createAds(context, params, 5, records).isEmpty());
    }
}

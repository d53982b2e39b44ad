/*
 * Exercises AdSelectTask, which gathers one response per ad network slot and then makes a single
 * choice that it reports through a SelectCallback. Each test builds the task from per-network
 * EventRecord counts and parameter strings. It then feeds NativeAdParams2 responses through
 * onResponse, or calls run to force the deadline, and reads what the callback captured. The cases
 * cover priority taken from the main slot's ad sizes, the least-requested loaded network winning,
 * a tie falling back to the first loaded network, the last failure being reported when nothing
 * loaded, the timeout failure, and late responses being ignored.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.model.AdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdSelectTaskTest {

    /**
     * Keeps whatever the task reports. Each field stays null until its callback fires, so a null
     * afterwards means that callback was never made.
     */
    private static class Outcome implements AdSelectTask.SelectCallback {
        AdResult result;
        Integer selectedAd;
        Integer failCode;
        String failToken;

        @Override
        public void onResult(AdResult result) {
            this.result = result;
        }

        @Override
        public void onSelectedId(int selectedId, String token) {
            failCode = selectedId;
            failToken = token;
        }

        @Override
        public void onSelectedAdId(Integer adId) {
            selectedAd = adId;
        }
    }

    /**
     * Builds the request record for one network. Ratio defaults to 1; one test sets it to 0 to
     * reach the tie fallback.
     */
    private static EventRecord record(int type, int count) {
        EventRecord r = new EventRecord();
        r.eventType = type;
        r.count = count;
        r.ratio = 1f;
        return r;
    }

    /**
     * Every listed network starts with count 0 and the parameter "p" plus its type, so types 1, 2,
     * 4 give p1, p2, p4. The app id is fixed as "app" so the result can be checked against it.
     */
    private static AdSelectTask<String> task(Outcome outcome, int... types) {
        HashMap<Integer, EventRecord> records = new HashMap<>();
        HashMap<Integer, String> params = new HashMap<>();
        for (int t : types) {
            records.put(t, record(t, 0));
            params.put(t, "p" + t);
        }
        AdSelectTask<String> task = new AdSelectTask<>(records, params, "app", "pos");
        task.setCallback(outcome);
        return task;
    }

    @Test
    public void mainResponsePriorityPicksTheFirstNetworkThatLoaded() {
        Outcome outcome = new Outcome();
        AdSelectTask<String> task = task(outcome, 1, 2, 4);
        // Slot 1 is the main response. It failed, and its ad sizes {4, 2} set the priority order
        // of the other networks.
        task.onResponse(new NativeAdParams2().setSlotId(1).setPreload(false).setAdSizes(new int[]{4, 2})
                .setKey("main failed").setCount(40216));
        task.onResponse(new NativeAdParams2().setSlotId(4).setPreload(false).setKey("ks failed").setCount(402130));
        // Slots 1 and 4 have both failed and slot 2 is still outstanding, so no result may be
        // delivered yet.
        assertNull(outcome.result);
        task.onResponse(new NativeAdParams2().setSlotId(2).setPreload(true));

        // Network 4 is first in priority but failed, so network 2, the first one in that order
        // that loaded, wins. resolvedId and adType both carry 2.
        assertEquals(Integer.valueOf(2), outcome.selectedAd);
        assertEquals(2, outcome.result.resolvedId);
        assertEquals(2, outcome.result.adType);
        assertEquals("app", outcome.result.appId);
    }

    @Test
    public void withoutPriorityTheLoadedNetworkAskedLeastOftenWins() {
        Outcome outcome = new Outcome();
        HashMap<Integer, EventRecord> records = new HashMap<>();
        records.put(2, record(2, 5));
        records.put(4, record(4, 1));
        HashMap<Integer, String> params = new HashMap<>();
        params.put(2, "p2");
        params.put(4, "p4");
        AdSelectTask<String> task = new AdSelectTask<>(records, params, "app", "pos");
        task.setCallback(outcome);
        // Both networks load. Network 4 was asked once against 5 times for network 2, so 4 must
        // win even though it answered second.
        task.onResponse(new NativeAdParams2().setSlotId(2).setPreload(true));
        task.onResponse(new NativeAdParams2().setSlotId(4).setPreload(true));

        assertEquals(Integer.valueOf(4), outcome.selectedAd);
    }

    @Test
    public void loadedNetworksAskedEquallyOftenWithoutRatiosFallBackToTheFirstLoaded() {
        Outcome outcome = new Outcome();
        HashMap<Integer, EventRecord> records = new HashMap<>();
        records.put(2, record(2, 1));
        records.put(4, record(4, 1));
        // Ratios of 0 and equal counts of 1 leave nothing to rank by, so the earlier response,
        // slot 4, must win.
        records.get(2).ratio = 0f;
        records.get(4).ratio = 0f;
        HashMap<Integer, String> params = new HashMap<>();
        params.put(2, "p2");
        params.put(4, "p4");
        AdSelectTask<String> task = new AdSelectTask<>(records, params, "app", "pos");
        task.setCallback(outcome);
        task.onResponse(new NativeAdParams2().setSlotId(4).setPreload(true));
        task.onResponse(new NativeAdParams2().setSlotId(2).setPreload(true));

        assertEquals(Integer.valueOf(4), outcome.selectedAd);
    }

    @Test
    public void whenNothingLoadedTheLastFailureIsReported() {
        Outcome outcome = new Outcome();
        AdSelectTask<String> task = task(outcome, 2, 4);
        // Both networks fail with codes 111 and 222. Both codes must appear in responseCodes, and
        // the last failure (222, token t4) is the one reported through onSelectedId.
        task.onResponse(new NativeAdParams2().setSlotId(2).setPreload(false).setKey("t2").setCount(111));
        task.onResponse(new NativeAdParams2().setSlotId(4).setPreload(false).setKey("t4").setCount(222));

        assertNull(outcome.selectedAd);
        assertEquals(Integer.valueOf(222), outcome.failCode);
        assertEquals("t4", outcome.failToken);
        // A resolvedId of -1 marks a result in which no network was chosen.
        assertEquals(-1, outcome.result.resolvedId);
        assertTrue(outcome.result.responseCodes.startsWith("111"));
        assertTrue(outcome.result.responseCodes.endsWith("222"));
    }

    @Test
    public void aRaceNobodyAnsweredReportsTheFailureAtTheTimeout() {
        Outcome outcome = new Outcome();
        AdSelectTask<String> task = task(outcome, 2, 4);
        // Calling run directly takes the timeout path with no responses at all, and the expected
        // failure code is 40213.
        task.run();

        assertEquals(Integer.valueOf(40213), outcome.failCode);
        assertEquals(-1, outcome.result.resolvedId);
    }

    @Test
    public void responsesAfterTheChoiceAreIgnored() {
        Outcome outcome = new Outcome();
        AdSelectTask<String> task = task(outcome, 2);
        task.onResponse(new NativeAdParams2().setSlotId(2).setPreload(true));
        // Clearing selectedAd shows whether the second response triggers another callback, which
        // it must not.
        outcome.selectedAd = null;
        task.onResponse(new NativeAdParams2().setSlotId(2).setPreload(true));
        assertNull(outcome.selectedAd);
    }
}

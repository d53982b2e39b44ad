/*
 * Checks that ReportValueUtil.destroyAllAds calls destroy on every AdWorker in the map and then
 * leaves the map empty. It uses one worker keyed by the GDT constant and one keyed by the KS
 * constant.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportValueUtilTest {

    @Test
    public void everyLosingAdIsDestroyedWhateverItsNetworkKey() {
        final List<Integer> destroyed = new ArrayList<>();
        HashMap<Integer, AdWorker> ads = new HashMap<>();
        for (final int network : new int[]{AdConstants.GDT, AdConstants.KS}) {
            // Each anonymous worker records its own network key when it is destroyed, so the count
            // shows that every entry was reached whatever its key.
            ads.put(network, new AdWorker(RuntimeEnvironment.getApplication(), new AdParams.Builder("pos").build()) {
                @Override
                public void destroy() {
                    destroyed.add(network);
                }
            });
        }

        ReportValueUtil.destroyAllAds(ads);

        assertEquals(2, destroyed.size());
        // The map itself is emptied, so the caller's map holds no destroyed workers afterwards.
        assertTrue(ads.isEmpty());
    }
}

/*
 * Checks two duties of MissOrderManager. It parses order-result JSON and passes only successfully
 * parsed orders to the handler given at construction. It also keeps a record of handled
 * transaction ids that containsHandled matches a list against.
 */
package com.vivo.sdkplugin.missorder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.unionsdk.open.OrderResultInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissOrderManagerTest {
    @Test
    public void onlyParsedOrdersReachTheHandlerAndHandledOnesAreRecognised() {
        final List<OrderResultInfo> processed = new ArrayList<>();
        MissOrderManager manager = new MissOrderManager(RuntimeEnvironment.getApplication(), processed::addAll);

        // An empty array, an array holding an empty object and text that is not JSON must all
        // yield no orders. processed::addAll stays empty even if called with an empty list, so
        // this checks orders, not calls.
        manager.handleOrderResults("[]");
        manager.handleOrderResults("[{}]");
        manager.handleOrderResults("not json");
        assertTrue(processed.isEmpty());

        assertFalse(manager.containsHandled(Collections.singletonList("t1")));
        manager.markHandled(Arrays.asList("t1", "t2"));
        // One match is enough: t2 was marked and t9 was not, and the result is true.
        assertTrue(manager.containsHandled(Arrays.asList("t9", "t2")));
        assertFalse(manager.containsHandled(Collections.singletonList("t9")));
        // An empty query matches nothing.
        assertFalse(manager.containsHandled(Collections.<String>emptyList()));
    }
}

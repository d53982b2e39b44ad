/*
 * Checks that PluginAvailability.isAvailable looks for its plugin class once and stores the answer
 * in the static sAvailable, which later calls return unchanged. The @After reset keeps that static
 * from carrying into other tests.
 */
package com.galbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class PluginAvailabilityTest {

    @After
    public void clear() {
        PluginAvailability.sAvailable = null;
    }

    @Test
    public void absentPluginClassIsFoundOnceAndCached() {
        PluginAvailability.sAvailable = null;

        assertFalse(PluginAvailability.isAvailable());
        assertEquals(Boolean.FALSE, PluginAvailability.sAvailable);

        // Forcing the cached value to true makes isAvailable return it without looking again.
        PluginAvailability.sAvailable = true;
        assertTrue(PluginAvailability.isAvailable());
    }
}

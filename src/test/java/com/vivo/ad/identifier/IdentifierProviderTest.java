/*
 * Runs IdentifierProvider and IdentifierStore against private SharedPreferences files from the
 * Robolectric application. Each test uses its own file name, so values written by one test do not
 * show up in the other. One test checks that a lookup with an empty cache returns an all-digit id
 * and stamps the time. The other checks that saveIntervals writes only positive values.
 */
package com.vivo.ad.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentifierProviderTest {

    private SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void emptyCacheStartsRequestAndStampsIt() {
        SharedPreferences prefs = prefs("identifier-test");
        // The time is captured before the call, so a timestamp of at least this value proves it
        // was written during this lookup.
        long before = System.currentTimeMillis();

        String id = IdentifierProvider.getIdentifier(RuntimeEnvironment.getApplication(), prefs);

        // The id is also passed as the assert message, so a failure shows the value that was
        // returned.
        assertTrue(id, id.matches("\\d+"));
        assertTrue(IdentifierStore.of(RuntimeEnvironment.getApplication(), prefs).getTimestamp() >= before);
    }

    @Test
    public void intervalsAreSavedOnlyWhenPositive() {
        SharedPreferences prefs = prefs("interval-test");
        IdentifierStore store = IdentifierStore.of(RuntimeEnvironment.getApplication(), prefs);

        // Both values are zero or below, so nothing is written, the file stays empty and
        // getMaxAge() falls back to 28800.
        store.saveIntervals(0, -5);
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(28800L, store.getMaxAge());

        // Only the positive first value is stored, so the max age becomes 120. The zero is
        // ignored.
        store.saveIntervals(120, 0);
        assertEquals(120L, store.getMaxAge());
    }
}

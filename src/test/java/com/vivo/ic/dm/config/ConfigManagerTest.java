/*
 * Shows that getConfigForPackage returns the caller's default in three cases: before init, after
 * init with an empty key, and after init with a key that has no stored value.
 */
package com.vivo.ic.dm.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Test
    public void missingConfigFallsBackToTheDefault() {
        ConfigManager manager = ConfigManager.getInstance();
        // Called on the singleton before init; this returns the default and does not throw.
        assertEquals("before-init", manager.getConfigForPackage("retry", "before-init", null));

        manager.init(RuntimeEnvironment.getApplication());
        assertEquals("no-key", manager.getConfigForPackage("", "no-key", null));
        assertEquals("unset", manager.getConfigForPackage("retry", "unset", null));
    }
}

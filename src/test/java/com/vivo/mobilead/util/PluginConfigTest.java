/*
 * Checks that PluginConfig.getPluginVersion reports the fixed version number 6280 built into the
 * bundled SDK.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginConfigTest {

    @Test
    public void bundledSdkReportsItsBuiltInVersion() {
        assertEquals(6280, PluginConfig.getPluginVersion());
    }
}

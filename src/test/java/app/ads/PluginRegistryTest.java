/*
 * Checks under Robolectric that PluginRegistry.pluginNames equals a one-element list holding "p".
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginRegistryTest {
    @Test
    public void registryLoadsWithItsPluginName() {
        assertEquals(Collections.singletonList("p"), PluginRegistry.pluginNames);
    }
}

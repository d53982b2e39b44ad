/*
 * Checks that DeviceParams.getUniqueId yields a UUID in canonical text form and returns the same
 * value on a second call.
 */
package com.vivo.unionsdk.params;

import static org.junit.Assert.assertEquals;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceParamsTest {
    @Test
    public void telemetryDeviceIdIsMadeOnceAndKept() {
        DeviceParams params = DeviceParams.getInstance(RuntimeEnvironment.getApplication());

        String id = params.getUniqueId();

        // The round trip through UUID.fromString matches only the lowercase canonical form, so an
        // uppercase or malformed id fails.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, params.getUniqueId());
    }
}

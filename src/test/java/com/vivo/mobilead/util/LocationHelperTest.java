/*
 * Checks that LocationHelper.requestLocation, called without location permission granted, answers
 * at once: the callback runs exactly once with a null location and the static locationStatus ends
 * at 1.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vivo.mobilead.model.VLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void withoutLocationPermissionTheCallbackGetsNoLocation() {
        // got starts with a real VLocation, so the null assertion proves the callback overwrote
        // it; the arrays let the anonymous callback write back.
        final VLocation[] got = {new VLocation(1, 1, 1)};
        final int[] calls = {0};
        LocationHelper.getInstance().requestLocation(RuntimeEnvironment.getApplication(), new LocationCallback() {
            @Override
            public void onLocation(VLocation vLocation) {
                calls[0]++;
                got[0] = vLocation;
            }
        });
        assertEquals(1, LocationHelper.locationStatus);
        assertEquals(1, calls[0]);
        assertNull(got[0]);
    }
}

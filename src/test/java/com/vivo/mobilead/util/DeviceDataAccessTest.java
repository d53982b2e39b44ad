/*
 * Tests how the DeviceDataAccess singleton combines a media-supplied VCustomController with server
 * override bits set through setDeniedBits to decide each device-data permission. It also checks
 * that media values such as IMEI and location come only from that controller. Because the
 * singleton keeps both the controller and the bits, reset restores a zero second argument and no
 * controller after each test.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.model.VCustomController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataAccessTest {

    @After
    public void reset() {
        // With a zero second argument no type is overridden, so the controller alone decides.
        DeviceDataAccess.getInstance().setDeniedBits(3355, 0);
        DeviceDataAccess.getInstance().init(null);
    }

    @Test
    public void mediaControllerDecidesWhenNoServerOverrideIsSet() {
        DeviceDataAccess.getInstance().init(new VCustomController() {
            @Override
            public boolean isCanUseMac() {
                return false;
            }

            @Override
            public boolean isCanUseApplist() {
                return true;
            }
        });
        DeviceDataAccess.getInstance().setDeniedBits(3355, 0);

        assertTrue(DeviceDataAccess.getInstance().hasMediaController());
        assertFalse(DeviceDataAccess.getInstance().canUseMac());
        // canUseIpAndMac also comes out false when the controller denies the MAC.
        assertFalse(DeviceDataAccess.getInstance().canUseIpAndMac());
        assertTrue(DeviceDataAccess.getInstance().canUseAppList());
    }

    @Test
    public void serverOverrideBitWinsOverTheController() {
        DeviceDataAccess.getInstance().init(new VCustomController());
        // type 3 (app list) is bit 3; override it off although the controller allows it
        DeviceDataAccess.getInstance().setDeniedBits(0, 1 << 2);
        // Read together with the next call, the second argument picks the overridden types and the
        // first gives their values: (0, 4) denies the app list and (4, 4) allows it.
        assertFalse(DeviceDataAccess.getInstance().canUseAppList());
        DeviceDataAccess.getInstance().setDeniedBits(1 << 2, 1 << 2);
        assertTrue(DeviceDataAccess.getInstance().canUseAppList());
        // type 10 has no controller switch: only its own bit 10 counts
        DeviceDataAccess.getInstance().setDeniedBits(0, 1 << 9);
        assertFalse(DeviceDataAccess.getInstance().canUseOaid());
        // Clearing the override bit lets this type through again.
        DeviceDataAccess.getInstance().setDeniedBits(0, 0);
        assertTrue(DeviceDataAccess.getInstance().canUseOaid());
    }

    @Test
    public void customValuesComeOnlyFromTheMediaController() {
        // Without a controller, both media values come back as empty strings, not null, since
        // isEmpty is called on them directly.
        DeviceDataAccess.getInstance().init(null);
        assertFalse(DeviceDataAccess.getInstance().hasMediaController());
        assertTrue(DeviceDataAccess.getInstance().getMediaImei().isEmpty());
        assertTrue(DeviceDataAccess.getInstance().getMediaLocation().isEmpty());
    }
}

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
        DeviceDataAccess.b().e(3355, 0);
        DeviceDataAccess.b().a((VCustomController) null);
    }

    @Test
    public void mediaControllerDecidesWhenNoServerOverrideIsSet() {
        DeviceDataAccess.b().a(new VCustomController() {
            @Override
            public boolean isCanUseMac() {
                return false;
            }

            @Override
            public boolean isCanUseApplist() {
                return true;
            }
        });
        DeviceDataAccess.b().e(3355, 0);

        assertTrue(DeviceDataAccess.b().a());
        assertFalse(DeviceDataAccess.b().y());
        assertFalse(DeviceDataAccess.b().B());
        assertTrue(DeviceDataAccess.b().v());
    }

    @Test
    public void serverOverrideBitWinsOverTheController() {
        DeviceDataAccess.b().a(new VCustomController());
        // type 3 (app list) is bit 3; override it off although the controller allows it
        DeviceDataAccess.b().e(0, 1 << 2);
        assertFalse(DeviceDataAccess.b().v());
        DeviceDataAccess.b().e(1 << 2, 1 << 2);
        assertTrue(DeviceDataAccess.b().v());
        // type 10 has no controller switch: only its own bit 10 counts
        DeviceDataAccess.b().e(0, 1 << 9);
        assertFalse(DeviceDataAccess.b().z());
        DeviceDataAccess.b().e(0, 0);
        assertTrue(DeviceDataAccess.b().z());
    }

    @Test
    public void customValuesComeOnlyFromTheMediaController() {
        DeviceDataAccess.b().a((VCustomController) null);
        assertFalse(DeviceDataAccess.b().a());
        assertTrue(DeviceDataAccess.b().o().isEmpty());
        assertTrue(DeviceDataAccess.b().p().isEmpty());
    }
}

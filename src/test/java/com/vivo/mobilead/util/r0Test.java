package com.vivo.mobilead.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.model.VCustomController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class r0Test {

    @After
    public void reset() {
        r0.b().e(3355, 0);
        r0.b().a((VCustomController) null);
    }

    @Test
    public void mediaControllerDecidesWhenNoServerOverrideIsSet() {
        r0.b().a(new VCustomController() {
            @Override
            public boolean isCanUseMac() {
                return false;
            }

            @Override
            public boolean isCanUseApplist() {
                return true;
            }
        });
        r0.b().e(3355, 0);

        assertTrue(r0.b().a());
        assertFalse(r0.b().y());
        assertFalse(r0.b().B());
        assertTrue(r0.b().v());
    }

    @Test
    public void serverOverrideBitWinsOverTheController() {
        r0.b().a(new VCustomController());
        // type 3 (app list) is bit 3; override it off although the controller allows it
        r0.b().e(0, 1 << 2);
        assertFalse(r0.b().v());
        r0.b().e(1 << 2, 1 << 2);
        assertTrue(r0.b().v());
        // type 10 has no controller switch: only its own bit 10 counts
        r0.b().e(0, 1 << 9);
        assertFalse(r0.b().z());
        r0.b().e(0, 0);
        assertTrue(r0.b().z());
    }

    @Test
    public void customValuesComeOnlyFromTheMediaController() {
        r0.b().a((VCustomController) null);
        assertFalse(r0.b().a());
        assertTrue(r0.b().o().isEmpty());
        assertTrue(r0.b().p().isEmpty());
    }
}

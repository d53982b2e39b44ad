/*
 * Checks that ServiceLocator's static fields hold the implementation registered for each listener
 * type. loadListener must be the very instance ServiceProvider returns for LoadListener, and
 * statsListener, which has no registration, must be null.
 */
package app.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ads.service.AdServiceImpl;
import app.core.web.WebBridge;
import app.sdk.feature.lifecycle.LifecycleServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import listener.LoadListener;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {
    @Test
    public void fieldsHoldTheRegisteredImplementations() {
        assertTrue(ServiceLocator.loadListener instanceof LifecycleServiceImpl);
        assertTrue(ServiceLocator.playerListener instanceof WebBridge);
        assertTrue(ServiceLocator.mediaListener instanceof AdServiceImpl);
        // assertSame compares identity, so an equal but separate instance would fail.
        assertSame(ServiceLocator.loadListener, ServiceProvider.INSTANCE.get(LoadListener.class));
        assertNull(ServiceLocator.statsListener);
    }
}

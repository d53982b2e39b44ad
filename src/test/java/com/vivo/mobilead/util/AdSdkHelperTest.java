/*
 * Checks AdSdkHelper's static started flag. It is set by hand first, and initSdk with an empty
 * media id leaves it set. With media id "media-1" under Robolectric, the call ends with the flag
 * cleared.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkHelperTest {

    @Test
    public void failedNetworkStartClearsTheStartedFlagAndNoMediaIdLeavesItAlone() {
        AdSdkHelper.setSdkStarted(true);
        AdSdkHelper.initSdk(RuntimeEnvironment.getApplication(), "");
        assertTrue(AdSdkHelper.isSdkStarted());

        AdSdkHelper.initSdk(RuntimeEnvironment.getApplication(), "media-1");
        assertFalse(AdSdkHelper.isSdkStarted());
    }
}

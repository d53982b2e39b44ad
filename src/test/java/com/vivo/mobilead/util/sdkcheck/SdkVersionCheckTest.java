/*
 * Checks that the three SDK version checks report no match when their SDKs are absent; this needs
 * no Android runtime, so the test runs under plain JUnit.
 */
package com.vivo.mobilead.util.sdkcheck;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SdkVersionCheckTest {

    @Test
    public void absentNetworksDoNotMatch() {
        assertFalse(GdtVersionCheck.isSdkMatch());
        assertFalse(KsVersionCheck.isSdkMatch());
        assertFalse(TtVersionCheck.isSdkMatch());
    }
}

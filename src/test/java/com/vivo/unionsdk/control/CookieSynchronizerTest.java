/*
 * Checks CookieSynchronizer with no logged-in account. syncCookies calls its completion callback
 * once before returning. encryptAndSave reports false when the account has no token or the cookie
 * text is empty.
 */
package com.vivo.unionsdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.vivo.sdkplugin.report.QueryParams;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieSynchronizerTest {
    @Test
    public void syncWithoutAnAccountFinishesOnceAndNothingIsSavedWithoutOne() {
        CookieSynchronizer sync = CookieSynchronizer.getInstance(RuntimeEnvironment.getApplication());
        AtomicInteger finished = new AtomicInteger();

        sync.syncCookies(finished::incrementAndGet);
        // Asserted with no looper idle, so the callback runs synchronously.
        assertEquals(1, finished.get());

        // An account without a token, though cookie text is present.
        assertFalse(sync.encryptAndSave(new QueryParams(), "k=v"));
        QueryParams account = new QueryParams();
        account.setToken("token");
        // A token is present but the cookie text is empty; the result is still false.
        assertFalse(sync.encryptAndSave(account, ""));
    }
}

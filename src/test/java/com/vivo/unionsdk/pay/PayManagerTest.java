/*
 * Checks how PayManager reports the outcome when the pay page closes. finishPay with no result
 * fails the order with -1, but only after every page opened by reopenPay has also finished. A
 * result set by setPayResult is passed on instead. Both tests start a payment through UnionSdkImpl
 * and then call the PayManager singleton directly.
 */
package com.vivo.unionsdk.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vivo.unionsdk.client.UnionSdkImpl;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    private static VivoPayInfo order() {
        return new VivoPayInfo.Builder().setCpOrderNo("cp-9").setTransNo("t-9").setOrderAmount("600").build();
    }

    @Test
    public void payPageClosedWithoutAResultReportsFailureAfterEachReopenedPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final List<String> results = new ArrayList<>();

        new UnionSdkImpl().payV2(activity, order(), (code, info) -> results.add(code + " " + info.getTransNo()));
        PayManager.getInstance().reopenPay(activity);
        // With one reopen, the first finishPay closes only the reopened page and reports nothing.
        PayManager.getInstance().finishPay(activity);
        assertEquals("[]", results.toString());

        PayManager.getInstance().finishPay(activity);
        // The second finishPay closes the last page and reports -1 with the order's t-9.
        assertEquals("[-1 t-9]", results.toString());
    }

    @Test
    public void resultSetByThePayPageIsPassedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final List<String> results = new ArrayList<>();

        new UnionSdkImpl().payNowV2(activity, order(), (code, info) -> results.add(code + " " + info.getCpOrderNumber()), 1);
        // Code 0 for cp-9 and t-9; finishPay passes it on, and the callback records the CP order
        // number as "0 cp-9".
        PayManager.getInstance().setPayResult(0, "cp-9", "t-9");
        PayManager.getInstance().finishPay(activity);

        assertEquals("[0 cp-9]", results.toString());
    }
}

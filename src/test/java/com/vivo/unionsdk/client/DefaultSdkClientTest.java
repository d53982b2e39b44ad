/*
 * Checks DefaultSdkClient while no game centre connection is present. After initSdk with an empty
 * parameter map, login shows a ProgressDialog without firing the account callback, and a repeated
 * login leaves only one dialog showing. payV2 without a CP order number fails at once with -1,
 * while valid pay, withhold and recharge requests report no code, and order-complete reports never
 * reach the registered handler.
 */
package com.vivo.unionsdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRechargeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DefaultSdkClientTest {
    private DefaultSdkClient client;
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        client = new DefaultSdkClient();
        // The client is initialised with an empty parameter map, a no-op callback and a null last
        // argument, and the activity is driven to resumed so that dialogs can be shown over it.
        client.initSdk(app, "appKey", new HashMap<String, String>(), () -> { }, null);
        activity = Robolectric.buildActivity(Activity.class).create().start().resume().get();
    }

    @Test
    public void loginBeforeTheGameCentreIsConnectedWaitsBehindAProgressDialog() {
        final List<String> results = new ArrayList<>();
        client.registerAccountCallback(activity, new com.vivo.unionsdk.open.VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String token) {
                results.add("login");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                results.add("cancel");
            }

            @Override
            public void onVivoAccountLogout(int code) {
                results.add("logout");
            }
        });

        client.login(activity);
        // Draining the main looper makes sure any dialog posted to it has been shown before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());
        // Neither login, cancel nor logout may fire while the connection is missing.
        assertTrue(results.isEmpty());

        client.login(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Counting every shown dialog that is still showing catches a second dialog stacked on the
        // first; exactly one may be showing.
        int showing = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            showing += shown.isShowing() ? 1 : 0;
        }
        assertEquals(1, showing);
    }

    @Test
    public void payV2WithoutACpOrderNumberFailsAtOnceAndValidOrdersAreNeverReportedPaid() {
        final List<Integer> codes = new ArrayList<>();

        client.payV2(activity, new VivoPayInfo.Builder().setOrderAmount("100").build(),
                (code, result) -> codes.add(code));
        // The missing order number is rejected immediately, before any looper work, with code -1.
        assertEquals(Collections.singletonList(-1), codes);

        client.payV2(activity, new VivoPayInfo.Builder().setCpOrderNo("cp-1").setOrderAmount("100").build(),
                (code, result) -> codes.add(code));
        client.payWithhold(activity, new VivoPayInfo.Builder().setCpAgreementNo("agreement-1").setCpOrderNo("cp-2")
                .setOrderAmount("100").build(), (code, result) -> codes.add(code));
        client.recharge(activity, new VivoRechargeInfo(), (code, result) -> codes.add(code));
        shadowOf(Looper.getMainLooper()).idle();
        // After the drain the list still holds only the earlier -1, so the three valid requests
        // are left waiting and none is reported paid.
        assertEquals(Collections.singletonList(-1), codes);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void missedOrderReportsStayOffWithoutTheGameCentre() {
        final List<Object> processed = new ArrayList<>();
        client.registerOrderResultEventHandler(activity, processed::addAll);

        // Even with the flag set to true, nothing reaches the handler after the looper drains.
        client.reportOrderComplete(Collections.singletonList("trans-1"), true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(processed.isEmpty());
    }
}

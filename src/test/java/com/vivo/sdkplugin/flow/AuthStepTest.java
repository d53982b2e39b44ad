/*
 * Covers identity verification through two paths: DefaultSdkClient.doAuthentication, and AuthStep
 * driven by status values pushed into the UnionSdkController singleton. The shared
 * AuthenticCallback only records verifyOk and verifyFailed calls in results. An empty list
 * therefore means the flow ended without reporting either outcome. Each test starts from a freshly
 * initialised client and a created Activity.
 */
package com.vivo.sdkplugin.flow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.sdkplugin.PluginContext2;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthStepTest {
    /**
     * Results in call order; JUnit builds a new test object for each method, so every test starts
     * with an empty list.
     */
    private final List<String> results = new ArrayList<>();
    private final AuthenticCallback callback = new AuthenticCallback() {
        @Override
        public void verifyOk() {
            results.add("ok");
        }

        @Override
        public void verifyFailed(int code) {
            results.add("failed " + code);
        }
    };
    private DefaultSdkClient client;
    private Activity activity;

    @Before
    public void setUp() {
        client = new DefaultSdkClient();
        client.initSdk(RuntimeEnvironment.getApplication(), "appKey", new HashMap<String, String>(), () -> { }, null);
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void verificationWithoutTheGameCentreStopsAtTheClientJumpUnverified() {
        client.doAuthentication(callback, activity, "appKey");
        // Idling runs anything posted to the main thread, so the empty-list check is not passed
        // merely because work was still queued.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[]", results.toString());
    }

    @Test
    public void serverAnswerOtherThanPassOrClientCheckFailsWithItsCode() {
        PluginContext2 context = PluginContext2.create(callback, activity, "appKey", "open-1", "name", "token");

        new AuthStep().execute(context);
        UnionSdkController.getInstance().notifyPendingStatus(-500);
        // Status -500 produces no callback at all: neither verifyOk nor verifyFailed.
        assertEquals("[]", results.toString());

        new AuthStep().execute(context);
        UnionSdkController.getInstance().notifyPendingStatus(7);
        // Status 7 reaches verifyFailed carrying that same value, giving "failed 7".
        assertEquals("[failed 7]", results.toString());
    }
}
